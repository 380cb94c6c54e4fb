// Stand-in for the video editing SDK (VESDK)'s AudioVolumeParam (not served by any registry).
package com.ss.android.vesdk;

public class AudioVolumeParam {
    public int bgmPlayVolume;
    public int enhanceSysPlayVolume;
}
