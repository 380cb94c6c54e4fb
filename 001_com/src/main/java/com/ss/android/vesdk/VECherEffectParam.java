// Stand-in for the video editing SDK (VESDK)'s VECherEffectParam (not served by any registry).
package com.ss.android.vesdk;

public class VECherEffectParam {
    public Object getMatrix() { return null; }
    public void getDuration() {}
    public Object getSegUseCher() { return null; }
}
