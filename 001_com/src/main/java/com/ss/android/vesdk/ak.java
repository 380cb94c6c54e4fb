// Stand-in for the video editing SDK (VESDK)'s ak (not served by any registry).
package com.ss.android.vesdk;

public class ak {
    public static void trimToDraft(String p0, int[] p1, String p2, int[] p3) {}
    public static int getVideoFrames(String p0, int[] p1, int p2, int p3, boolean p4, com.ss.android.vesdk.FrameCallback p5) { return -1; }
    public static int getVideoFileInfo(String p0, int[] p1) { return 0; }
    public static void getAudioFileInfo(String p0, int[] p1) {}
    public static boolean isCanImport(String p0) { return false; }
}
