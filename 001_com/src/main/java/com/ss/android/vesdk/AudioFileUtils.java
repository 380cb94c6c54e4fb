// Stand-in for the video editing SDK (VESDK)'s AudioFileUtils (not served by any registry).
package com.ss.android.vesdk;

public class AudioFileUtils {
    public static void getVideoFileInfo(String p0, int[] p1) {}
    public static Object isCanImport(String p0) { return null; }
    public static class AudioFileInfo {
            public int duration;
    }
    public static com.ss.android.vesdk.AudioFileUtils.AudioFileInfo getAudioFileInfo(String p0) { return null; }
    public static void getMusicDefaultAlgorithm(String p0, String p1) {}
    public static void getVideoFrames(String p0, int[] p1, int p2, int p3, boolean p4, com.ss.android.vesdk.FrameCallback p5) {}
}
