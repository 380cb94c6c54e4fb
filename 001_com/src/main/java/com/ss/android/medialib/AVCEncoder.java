// Stand-in for the media recording library (medialib)'s AVCEncoder (not served by any registry).
package com.ss.android.medialib;

public class AVCEncoder {
    public void setEncoderCaller(com.ss.android.medialib.FaceBeautyManager p0) {}
    public android.view.Surface initAVCEncoder(int p0, int p1, int p2, int p3, boolean p4) { return null; }
    public void uninitAVCEncoder() {}
    public void encode(byte[] p0, int p1, boolean p2) {}
    public void encode(int p0, int p1, int p2, boolean p3) {}
}
