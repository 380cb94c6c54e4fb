// Stand-in for the media recording library (medialib)'s Logger2 (not served by any registry).
package com.ss.android.medialib.coexist.log;

public class Logger2 {
    public static void e(String p0, String p1) {}
}
