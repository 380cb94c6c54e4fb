// Stand-in for the video editing SDK (VESDK)'s SurfaceCapturePipeline (not served by any registry).
package com.ss.android.vesdk.capture;

public class SurfaceCapturePipeline extends CapturePipeline {
    public boolean isFrameLandscape() { return false; }
}
