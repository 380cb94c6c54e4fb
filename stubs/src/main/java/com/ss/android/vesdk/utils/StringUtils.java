// Stand-in for the video editing SDK (VESDK)'s StringUtils (not served by any registry).
package com.ss.android.vesdk.utils;

public class StringUtils {
    public static Object emptyIfNull(String p0) { return null; }
}
