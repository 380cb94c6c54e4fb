// Stand-in for the media recording library (medialib)'s AvcEncoder (not served by any registry).
package com.ss.android.medialib.coexist;

public class AvcEncoder {
    public static void setDrainWaitTimeout(int p0) {}
    public void setEncoderCaller(com.ss.android.medialib.coexist.MediaEngineFacade p0) {}
    public android.view.Surface initAVCEncoder(int p0, int p1, int p2, int p3, boolean p4) { return null; }
    public void encode(byte[] p0, int p1, boolean p2) {}
    public void uninitAVCEncoder() {}
    public void encode(int p0, int p1, int p2, boolean p3) {}
    public void setEncoderCaller(com.ss.android.medialib.coexist.SynthesisManager p0) {}
}
