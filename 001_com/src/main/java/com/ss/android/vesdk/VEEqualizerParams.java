// Stand-in for the video editing SDK (VESDK)'s VEEqualizerParams (not served by any registry).
package com.ss.android.vesdk;

public class VEEqualizerParams {
    public static com.ss.android.vesdk.VEEqualizerParams fromString(Object p0) { return null; }
}
