// Stand-in for the video editing SDK (VESDK)'s FaceBeautyDetectParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class FaceBeautyDetectParam {
    public Object isUseV3Model() { return null; }
}
