// Stand-in for the media recording library (medialib)'s SilentTrack (not served by any registry).
package com.ss.android.medialib.coexist.audio;

public class SilentTrack {
    public void play() {}
    public void stop() {}
    public boolean isPlaying() { return false; }
}
