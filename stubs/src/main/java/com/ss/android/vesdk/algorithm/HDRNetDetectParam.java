// Stand-in for the video editing SDK (VESDK)'s HDRNetDetectParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class HDRNetDetectParam {
    public Object isUseExternalModel() { return null; }
    public Object getModelPath() { return null; }
}
