// Stand-in for the video editing SDK (VESDK)'s EchoEnvCallback (not served by any registry).
package com.ss.android.vesdk.karaoke;

public class EchoEnvCallback {
    public int channels;
    public boolean echoPlaybackEnabled;

    public void setChannels(int channels) { this.channels = channels; }
    public void setEchoPlaybackEnabled(boolean enabled) { this.echoPlaybackEnabled = enabled; }
}
