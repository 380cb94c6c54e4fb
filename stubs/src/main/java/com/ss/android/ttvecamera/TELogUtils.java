// Stand-in for the camera engine (ttvecamera)'s TELogUtils (not served by any registry).
package com.ss.android.ttvecamera;

public class TELogUtils {
    public static void e(String p0, String p1) {}
    public static void w(String p0, String p1) {}
    public static void i(String p0, String p1) {}
    public static void e(String p0, String p1, java.lang.Exception p2) {}
    public static void d(String p0, String p1) {}
    public static void e(String p0, String p1, java.lang.Throwable p2) {}
}
