// Stand-in for the video editing SDK (VESDK)'s HDRNetDetectExtParam (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class HDRNetDetectExtParam {
}
