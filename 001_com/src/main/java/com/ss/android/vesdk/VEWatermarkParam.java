// Stand-in for the video editing SDK (VESDK)'s VEWatermarkParam (not served by any registry).
package com.ss.android.vesdk;

public class VEWatermarkParam {
    public int rotation;
    public int images;
    public int needExtFile;
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public int position;
    public int waterMarkBitmap;
    public int interval;
}
