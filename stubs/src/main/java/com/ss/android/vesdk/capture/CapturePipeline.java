// Stand-in for the video editing SDK (VESDK)'s CapturePipeline (not served by any registry).
package com.ss.android.vesdk.capture;

public class CapturePipeline {
    public interface CapturePipelineListener {
            default void onFrameCaptured(com.ss.android.ttvecamera.TECameraFrame inputFrame) {}
            default void onFrameSize(com.ss.android.ttvecamera.TEFrameSizei size) {}
    }
    public boolean isPreview() { return false; }
    public boolean getSize() { return false; }
}
