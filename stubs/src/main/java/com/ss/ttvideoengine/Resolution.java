// Stand-in for the video player engine (ttvideoengine)'s Resolution (not served by any registry).
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine, Standard, High, SuperHigh, ExtremelyHigh, FourK, HDR, Auto
}
