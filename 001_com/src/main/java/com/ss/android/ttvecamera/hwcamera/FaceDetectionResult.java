// Stand-in for the camera engine (ttvecamera)'s FaceDetectionResult (not served by any registry).
package com.ss.android.ttvecamera.hwcamera;

public class FaceDetectionResult {
    public Object getFaces() { return null; }
}
