// Stand-in for the video editing SDK (VESDK)'s RenderView (not served by any registry).
package com.ss.android.vesdk.render;

public class RenderView {
    public void preSurfaceCreated() {}
    public void clearSurfaceCallbacks() {}
    public android.view.Surface getSurface() { return null; }
    public int getWidth() { return 0; }
    public void removeSurfaceCallback(com.ss.android.vesdk.render.FrameRecordListener p0) {}
    public void addSurfaceCallback(com.ss.android.vesdk.render.FrameRecordListener p0) {}
    public int getHeight() { return 0; }
}
