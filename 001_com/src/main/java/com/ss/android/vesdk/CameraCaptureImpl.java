// Stand-in for the video editing SDK (VESDK)'s CameraCaptureImpl (not served by any registry).
package com.ss.android.vesdk;

public class CameraCaptureImpl extends com.ss.android.vesdk.camera.CameraCapture {
    public int init(android.content.Context p0, com.ss.android.vesdk.VECameraSettings p1) { return 0; }
}
