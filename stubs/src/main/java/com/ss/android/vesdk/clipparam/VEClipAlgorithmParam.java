// Stand-in for the video editing SDK (VESDK)'s VEClipAlgorithmParam (not served by any registry).
package com.ss.android.vesdk.clipparam;

public class VEClipAlgorithmParam {
    public int index;
    public int trimIn;
    public int trimOut;
    public int bingoEffect;
    public int range;
    public int rotate;
}
