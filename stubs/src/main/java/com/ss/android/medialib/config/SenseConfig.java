// Stand-in for the media recording library (medialib)'s SenseConfig (not served by any registry).
package com.ss.android.medialib.config;

public class SenseConfig {
    public static void setSenseValid(boolean p0) {}
}
