// Stand-in for the video editing SDK (VESDK)'s VEBeautyParam (not served by any registry).
package com.ss.android.vesdk;

public class VEBeautyParam {
    public static int describle(int p0) { return 0; }
}
