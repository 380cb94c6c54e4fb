// Stand-in for the video editing SDK (VESDK)'s CaptureSource (not served by any registry).
package com.ss.android.vesdk.camera;

public class CaptureSource {
    public com.ss.android.vesdk.VESize getPreviewSize() { return null; }
    public void start(Object p0) {}
}
