// Stand-in for the video editing SDK (VESDK)'s CapturePipeline (not served by any registry).
package com.ss.android.vesdk.pipeline;

public class CapturePipeline {
    public interface CapturePipelineListener {
            default void onFrameSize(com.ss.android.ttvecamera.TEFrameSizei frameSize) {}
            default void onFrameCaptured(com.ss.android.ttvecamera.TECameraFrame frame) {}
    }
    public boolean isFrameLandscape() { return false; }
    public boolean isPreview() { return false; }
    public boolean getSize() { return false; }
}
