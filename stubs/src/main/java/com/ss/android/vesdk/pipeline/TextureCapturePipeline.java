// Stand-in for the video editing SDK (VESDK)'s TextureCapturePipeline (not served by any registry).
package com.ss.android.vesdk.pipeline;

public class TextureCapturePipeline extends CapturePipeline {
    public TextureCapturePipeline() {}
    public TextureCapturePipeline(com.ss.android.ttvecamera.TEFrameSizei p0, Object p1, boolean p2, boolean p3, int p4) {}
}
