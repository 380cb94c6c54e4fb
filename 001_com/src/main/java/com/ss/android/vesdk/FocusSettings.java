// Stand-in for the video editing SDK (VESDK)'s FocusSettings (not served by any registry).
package com.ss.android.vesdk;

public class FocusSettings {
}
