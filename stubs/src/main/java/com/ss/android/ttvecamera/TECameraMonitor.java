// Stand-in for the camera engine (ttvecamera)'s TECameraMonitor (not served by any registry).
package com.ss.android.ttvecamera;

public class TECameraMonitor {
    public static void perfLong(String p0, int p1) {}
}
