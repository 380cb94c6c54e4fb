// Stand-in for the video editing SDK (VESDK)'s ScreenUtils (not served by any registry).
package com.ss.android.vesdk.utils;

public class ScreenUtils {
    public static int getScreenWidth(android.content.Context p0) { return 0; }
    public static int getScreenHeight(android.content.Context p0) { return 0; }
}
