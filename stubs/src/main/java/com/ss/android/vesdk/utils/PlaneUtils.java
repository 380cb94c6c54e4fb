// Stand-in for the video editing SDK (VESDK)'s PlaneUtils (not served by any registry).
package com.ss.android.vesdk.utils;

public class PlaneUtils {
    public static void convert(Object p0) {}
}
