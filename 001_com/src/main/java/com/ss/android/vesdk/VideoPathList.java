// Stand-in for the video editing SDK (VESDK)'s VideoPathList (not served by any registry).
package com.ss.android.vesdk;

public class VideoPathList {
    public int vTrimIn;
    public int vTrimOut;
    public int enable;
    public ROTATE_DEGREE[] rotate;
    public int speed;
    public int videoFileIndex;
    public VideoPathList() {}
    public VideoPathList(String[] p0) {}
}
