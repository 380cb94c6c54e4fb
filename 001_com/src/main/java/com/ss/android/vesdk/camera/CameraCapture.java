// Stand-in for the video editing SDK (VESDK)'s CameraCapture (not served by any registry).
package com.ss.android.vesdk.camera;

/**
 * Extends the CameraCapture of the capture package, which shares its simple name, so any file
 * using both must tell them apart by full name. No method keeps state: void methods return at once
 * and the getters give fixed values.
 */
public class CameraCapture extends com.ss.android.vesdk.capture.CameraCapture {
    /**
     * Gives null, so any caller reading the preview size needs a null check.
     */
    public com.ss.android.vesdk.VESize getPreviewSize() { return null; }
    public void open() {}
    public void close() {}
    public void stopPreview() {}
    public void switchFlashMode(com.ss.android.vesdk.VECameraSettings.CAMERA_FLASH_MODE p0) {}
    public void switchTorch(boolean p0) {}
    public void setZoomListener(Object p0) {}
    public void switchCamera() {}
    public void destroy() {}
    /**
     * Gives null, never a facing id; queryZoomAbility below likewise always gives 0.
     */
    public com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID getCameraFacing() { return null; }
    public void switchCamera(com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID p0) {}
    public int queryZoomAbility() { return 0; }
    public void startZoom(float p0) {}
    public void stopZoom() {}
    public void switchCameraMode(int p0) {}
    public void startCameraFaceDetect() {}
    public void stopCameraFaceDetect() {}
    public void startPreview() {}
    public void queryFeatures(android.os.Bundle p0) {}
    public void focusAtPoint(Object p0) {}
    public void getCameraSettings() {}
    public void setShaderZoomListener(Object p0) {}
    public void queryShaderZoomAbility() {}
    public void setCameraStateListener(Object p0) {}
    public void takePicture(int p0, int p1, Object p2) {}
    public void takePicture(Object p0) {}
    public void start(Object p0) {}
    public void process(Object p0) {}
    public void focusAtPoint(int p0, int p1, float p2, int p3, int p4) {}
}
