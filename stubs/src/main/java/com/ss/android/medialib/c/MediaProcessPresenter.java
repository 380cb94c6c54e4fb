// Stand-in for the media recording library (medialib)'s MediaProcessPresenter (not served by any registry).
package com.ss.android.medialib.c;

public class MediaProcessPresenter {
    public static void setSenseValid(boolean p0) {}
    public int tryRestore(int p0, String p1) { return 0; }
    public void deleteLastFrag() {}
    public void playMusic(String p0, double p1, long p2, int p3, float[] p4, boolean p5) {}
    public void stopMusicImmediately() {}
    public void stopMusic() {}
    public void stopRecord() {}
    public int startPlay(Object p0, String p1) { return 0; }
    public void setRenderType(int p0) {}
    public void setOnOpenGLCallback(Object p0) {}
    public void stopPlay() {}
    public void finish() {}
    public void setDeviceRotation(float[] p0) {}
    public void updateRotation(int p0, int p1, int p2) {}
    public void setPreviewSizeRatio(float p0) {}
    public void updateCameraInfo() {}
    public int createSenseTimeInstance(android.content.Context p0, String p1) { return 0; }
    public int setStickerPath(String p0) { return 0; }
    public int initWavFile(int p0, int p1, double p2) { return 0; }
    public int addPCMData(byte[] p0, int p1) { return 0; }
    public int closeWavFile() { return 0; }
    public MediaProcessPresenter() {}
    public MediaProcessPresenter(Object p0) {}
}
