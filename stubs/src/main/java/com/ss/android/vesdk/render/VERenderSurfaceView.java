// Stand-in for the video editing SDK (VESDK)'s VERenderSurfaceView (not served by any registry).
package com.ss.android.vesdk.render;

public class VERenderSurfaceView extends VERenderView {
    public android.view.SurfaceView getSurfaceView() { return null; }
}
