// Stand-in for the media recording library (medialib)'s VivoKtv (not served by any registry).
package com.ss.android.medialib.coexist.audio;

public class VivoKtv {
    public void closeKTVDevice() {}
    public static boolean isDeviceSupportVivoKaraoke(android.content.Context p0) { return false; }
    public void setIESMode(int p0) {}
    public void setPlayFeedbackParam(int p0) {}
    public void setMicVolParam(int p0) {}
    public void openKTVDevice() {}
    public VivoKtv() {}
    public VivoKtv(android.content.Context p0) {}
}
