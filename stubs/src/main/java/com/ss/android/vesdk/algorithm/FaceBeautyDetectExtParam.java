// Stand-in for the video editing SDK (VESDK)'s FaceBeautyDetectExtParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class FaceBeautyDetectExtParam {
}
