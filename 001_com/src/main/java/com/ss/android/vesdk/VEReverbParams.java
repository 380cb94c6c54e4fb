// Stand-in for the video editing SDK (VESDK)'s VEReverbParams (not served by any registry).
package com.ss.android.vesdk;

public class VEReverbParams {
    public static VEReverbParams fromString(Object p0) { return new VEReverbParams(); }
}
