// Stand-in for the video editing SDK (VESDK)'s VELogger (not served by any registry).
package com.ss.android.vesdk;

public class VELogger {
    public static void i(String p0, String p1) {}
    public static void d(String p0, String p1) {}
    public static void e(String p0, String p1) {}
    public static void w(String p0, String p1) {}
    public static void v(String p0, String p1) {}
}
