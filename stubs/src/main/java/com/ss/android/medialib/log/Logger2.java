// Stand-in for the media recording library (medialib)'s Logger2 (not served by any registry).
package com.ss.android.medialib.log;

public class Logger2 {
    public static void d(String p0, String p1) {}
    public static void w(String p0, String p1) {}
}
