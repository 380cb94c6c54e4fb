// Stand-in for the camera engine (ttvecamera)'s TEFrameSizei (not served by any registry).
package com.ss.android.ttvecamera;

public class TEFrameSizei {
    public int width;
    public int height;
    public TEFrameSizei() {}
    public TEFrameSizei(int p0, int p1) {}
}
