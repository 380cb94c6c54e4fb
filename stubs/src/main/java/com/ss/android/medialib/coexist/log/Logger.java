// Stand-in for the media recording library (medialib)'s Logger (not served by any registry).
package com.ss.android.medialib.coexist.log;

public class Logger {
    public static void i(String p0, String p1) {}
    public static void d(String p0, String p1) {}
    public static void e(String p0, String p1) {}
}
