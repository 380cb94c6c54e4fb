// Stand-in for the video editing SDK (VESDK)'s PlatformDetector (not served by any registry).
package com.ss.android.vesdk.runtime.device;

public class PlatformDetector {
    public static int isSupportZsdMode() { return 0; }
    public static Object isMTKPlatform() { return null; }
}
