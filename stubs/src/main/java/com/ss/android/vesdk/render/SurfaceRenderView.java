// Stand-in for the video editing SDK (VESDK)'s SurfaceRenderView (not served by any registry).
package com.ss.android.vesdk.render;

public class SurfaceRenderView extends RenderView {
    public android.view.SurfaceView getSurfaceView() { return null; }
    public SurfaceRenderView() {}
    public SurfaceRenderView(android.view.SurfaceView p0) {}
}
