// Stand-in for the media recording library (medialib)'s FFMpegManager (not served by any registry).
package com.ss.android.medialib;

public class FFMpegManager {
    public static class PhotoToMp4Params {
    }
    /**
     * The single instance is made when the class is initialized, so getInstance needs no lock and
     * returns the same object each time.
     */
    private static final FFMpegManager INSTANCE = new FFMpegManager();

    public static FFMpegManager getInstance() { return INSTANCE; }
    public static class b {
    }
    /**
     * Five int settings, each 0 until assigned; PhotoToMp4Params is a separate, empty class.
     */
    public static class Photo2Mp4Params {
            public int inputImages;
            public int resolution;
            public int outputVideo;
            public int outputAudio;
            public int interval;
    }
    public void setAudioMusicVolume(double p0, double p1) {}
    public void initPlayAudio(String p0, double p1, int p2, long p3, boolean p4) {}
    public byte[] playAudioSamples() { return null; }
    public void uninitPlayAudio() {}
    public boolean initPlayAudioMusic(String p0, long p1, double p2, String p3, long p4, double p5) { return false; }
    public void uninitPlayAudioMusic() {}
    public byte[] playAudioMusicSamples() { return null; }
    /**
     * An argument whose declared type is i picks this overload; any other reference goes to
     * setmFFMpagCaller(Object).
     */
    public void setmFFMpagCaller(com.ss.android.medialib.i p0) {}
    public int rencodeFile(com.ss.android.medialib.coexist.audioeffect.b p0) { return 0; }
    /**
     * This three-argument form returns an int array; the one-argument initVideoToGraph returns
     * nothing.
     */
    public int[] initVideoToGraph(String p0, int p1, int p2) { return null; }
    public void uninitVideoToGraph() {}
    public int[] getFrameThumbnail(int p0) { return null; }
    public void stopGetFrameThumbnail() {}
    public void setmFFMpagCaller(Object p0) {}
    public int photo2Mp4(Object p0) { return 0; }
    public Object isCanImport(String p0) { return null; }
    public int[] initVideoToCover(String p0) { return null; }
    public int[] getCover(int p0) { return null; }
    public void uninitVideoToCover() {}
    public void initVideoToGraph(String p0) {}
    public void resampleCycleAudioToWav(String p0, String p1, int p2, long p3) {}
    public int mixAudioFile(String p0, String p1, double p2, String p3, double p4, String p5, long p6) { return 0; }
    /**
     * The two mixAudioFile overloads differ only in the fifth parameter: an int argument picks
     * this one and a double the other, since int also widens to double but this match is more
     * specific.
     */
    public int mixAudioFile(String p0, String p1, double p2, String p3, int p4, String p5, long p6) { return 0; }
    public void stopReverseVideo() {}
}
