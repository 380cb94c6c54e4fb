// Stand-in for the video editing SDK (VESDK)'s VEAudioEncodeSettings (not served by any registry).
package com.ss.android.vesdk;

public class VEAudioEncodeSettings {
    public Object getSampleRate() { return null; }
    public void getChannelCount() {}
}
