// Stand-in for the video editing SDK (VESDK)'s VEWaterMarkPosition (not served by any registry).
package com.ss.android.vesdk;

public class VEWaterMarkPosition {
    public static final int BL = 0;
}
