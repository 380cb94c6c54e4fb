// Stand-in for the video editing SDK (VESDK)'s VECanvasFilterParam (not served by any registry).
package com.ss.android.vesdk.filterparam;

public class VECanvasFilterParam {
    public int sourceType;
    public static int SourceType;
    public int radius;
    public int width;
    public int height;
}
