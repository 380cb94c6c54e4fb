// Stand-in for the video editing SDK (VESDK)'s VEUtils (not served by any registry).
package com.ss.android.vesdk.utils;

public class VEUtils {
    public static Object emptyIfNull(String p0) { return null; }
}
