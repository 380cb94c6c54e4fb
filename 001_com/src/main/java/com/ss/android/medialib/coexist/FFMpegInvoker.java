// Stand-in for the media recording library (medialib)'s FFMpegInvoker (not served by any registry).
package com.ss.android.medialib.coexist;

/**
 * Groups media file operations as instance methods: probing, thumbnail and cover extraction,
 * re-encoding, reversing, audio resampling, playback sampling and mixing. No method reads its
 * arguments. Int and long results are 0, arrays and CoverInfo are null, and setmFFMpagCaller and
 * setMetaInterface store nothing. As a result, pairing or ordering the init and uninit calls never
 * changes a later result.
 */
public class FFMpegInvoker {
    /**
     * No field links initFirstFrame, getFirstFrame and uninitFirstFrame, so calling them out of
     * order still gives 0, null and 0.
     */
    public int initFirstFrame(int p0, int p1) { return 0; }
    /**
     * Null comes back for every path, so callers that index the returned array must check for null
     * first.
     */
    public int[] getFirstFrame(String p0) { return null; }
    public int uninitFirstFrame() { return 0; }
    public int[] initVideoToGraph(String p0, int p1, int p2) { return null; }
    public int[] getOldFrameThumbnail(int p0, int p1) { return null; }
    public int[] getFrameThumbnail(int p0, int p1, boolean p2) { return null; }
    public void stopGetFrameThumbnail() {}
    public int uninitVideoToGraph() { return 0; }
    public int isCanImport(String p0) { return 0; }
    public int checkMp3File(String p0) { return 0; }
    public int[] getCover(int p0) { return null; }
    public int checkAudioFile(String p0) { return 0; }
    public int checkVideoFile(String p0) { return 0; }
    public int rencodeFileFullScreen(String p0, String p1, String p2, long p3, long p4, int p5, int p6, int p7, String p8, int p9, String p10, boolean p11, int p12, int p13, int p14, int p15) { return 0; }
    public void setmFFMpagCaller(com.ss.android.medialib.coexist.CutVideoProgressListener p0) {}
    /**
     * Returns 0 for any path, including null or a file that does not exist, so a length of 0
     * cannot tell an absent file from an empty one.
     */
    public long MusicLength(String p0) { return 0; }
    public int stopReverseVideo() { return 0; }
    public int resampleAudioToWav(String p0, String p1, int p2, long p3, long p4) { return 0; }
    public int resampleCycleAudioToWav(String p0, String p1, long p2, long p3) { return 0; }
    public int resampleAudioToWav2(String p0, String p1, long p2) { return 0; }
    public int resamplePitchAudioToWav(String p0, String p1, long p2, long p3, int p4) { return 0; }
    public int createBlackMp4(String p0, int p1, int p2, int p3) { return 0; }
    /**
     * Returns null rather than a CoverInfo, so any field access on the result throws
     * NullPointerException.
     */
    public com.ss.android.medialib.coexist.model.CoverInfo getFrameCover(String p0, int p1, int p2, int p3, int p4) { return null; }
    public int getVideoDuration(String p0) { return 0; }
    public int[] initVideoToCover(String p0) { return null; }
    public int uninitVideoToCover() { return 0; }
    public int[] nativeGetAVInfo(String p0) { return null; }
    public int photo2Mp4(String[] p0, String p1, String p2, String p3, int[] p4, int p5, long p6, boolean p7, int p8) { return 0; }
    public int rencodeAndSplitFile(String p0, String p1, String p2, long p3, long p4, int p5, int p6, int p7, String p8, int p9, String p10, float p11, boolean p12, boolean p13, int p14, int p15, int p16, int p17, Object p18) { return 0; }
    public int addReverseVideo(String p0, String p1) { return 0; }
    public int addFastReverseVideo(String p0, String p1) { return 0; }
    public long getPlayTimeMs() { return 0; }
    public long getPlayBufferDelayInUs() { return 0; }
    public int initPlayAudio(String p0, int p1, int p2, double p3, int p4, long p5, boolean p6, int p7) { return 0; }
    public int uninitPlayAudio() { return 0; }
    /**
     * playAudioSamples and playAudioMusicSamples return null, not an empty byte array, so a read
     * loop that stops on zero length must also check for null.
     */
    public byte[] playAudioSamples() { return null; }
    public int initPlayAudioMusic(String p0, long p1, double p2, String p3, long p4, double p5) { return 0; }
    public int setAudioMusicVolume(double p0, double p1) { return 0; }
    public int uninitPlayAudioMusic() { return 0; }
    public byte[] playAudioMusicSamples() { return null; }
    public int replaceClipCheck(String p0, int p1) { return 0; }
    public int replaceClip(String p0, String p1, String p2, int p3, int p4) { return 0; }
    /**
     * The volume doubles are not read, so negative values, values above 1 and NaN still give 0.
     */
    public int mixAudioFile(String p0, double p1, String p2, double p3, String p4) { return 0; }
    public int mixAudioFiles(String p0, double p1, String[] p2, int[] p3, double p4, String p5) { return 0; }
    public void setMetaInterface(com.ss.android.medialib.coexist.MetaListener p0) {}
    /**
     * The Object-typed parameters accept any reference, null included, with the same 0 result.
     */
    public int resampleEqReverbAudioToWav(String p0, String p1, long p2, long p3, Object p4, Object p5, boolean p6, Object p7) { return 0; }
}
