// Stand-in for the video editing SDK (VESDK)'s VECameraCapture (not served by any registry).
package com.ss.android.vesdk;

public class VECameraCapture extends com.ss.android.vesdk.camera.CameraCapture {
    public com.ss.android.vesdk.VESize setPreviewRatio(float p0, com.ss.android.vesdk.VESize p1) { return null; }
}
