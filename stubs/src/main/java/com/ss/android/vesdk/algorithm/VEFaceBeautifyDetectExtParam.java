// Stand-in for the video editing SDK (VESDK)'s VEFaceBeautifyDetectExtParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class VEFaceBeautifyDetectExtParam {
    public int algoDebug;
    public int alogDespeckle;
    public int algoDespeckleReserve;
}
