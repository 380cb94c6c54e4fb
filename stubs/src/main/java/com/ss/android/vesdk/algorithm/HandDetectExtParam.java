// Stand-in for the video editing SDK (VESDK)'s HandDetectExtParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class HandDetectExtParam {
    public Object getHandLowPowerMode() { return null; }
    public Object getMode() { return null; }
    public Object getHandDetectMaxNum() { return null; }
}
