// Stand-in for the video editing SDK (VESDK)'s VEVolumeParam (not served by any registry).
package com.ss.android.vesdk;

public class VEVolumeParam {
    public int bgmPlayVolume;
    public int enhanceSysPlayVolume;
}
