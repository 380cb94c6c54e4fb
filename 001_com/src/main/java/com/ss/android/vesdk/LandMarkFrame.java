// Stand-in for the video editing SDK (VESDK)'s LandMarkFrame (not served by any registry).
package com.ss.android.vesdk;

public class LandMarkFrame {
    public void setInfo(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
}
