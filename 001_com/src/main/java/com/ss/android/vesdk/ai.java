// Stand-in for the video editing SDK (VESDK)'s ai (not served by any registry).
package com.ss.android.vesdk;

public class ai {
    public static long calculateRealTime(java.util.List p0) { return 0; }
}
