// Stand-in for the video editing SDK (VESDK)'s FaceDetectExtParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class FaceDetectExtParam {
    public Object getDectectIntervalTime() { return null; }
    public Object isImageMode() { return null; }
    public Object isUseFastModel() { return null; }
}
