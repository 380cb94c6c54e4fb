// Stand-in for the video editing SDK (VESDK)'s VEAlgorithmRuntimeParamKey (not served by any registry).
package com.ss.android.vesdk.algorithm;

public class VEAlgorithmRuntimeParamKey {
    public Object getValue() { return null; }
}
