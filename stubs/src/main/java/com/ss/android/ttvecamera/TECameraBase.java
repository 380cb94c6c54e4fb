// Stand-in for the camera engine (ttvecamera)'s TECameraBase (not served by any registry).
package com.ss.android.ttvecamera;

public class TECameraBase {
    public static class ExposureCompensationInfo {
    }
    public TECameraBase() {}
    public TECameraBase(android.content.Context p0, Object p1, android.os.Handler p2) {}
    protected android.os.Bundle fillFeatures() { return new android.os.Bundle(); }
    public int getCameraType() { return 0; }
    /**
     * This stub opens no camera: open only returns 0, and each other method does nothing or gives
     * a fixed 0, false or null, while the real engine drives the device camera.
     */
    public int open(com.ss.android.ttvecamera.TECameraSettings settings) { return 0; }
    public void close() {}
    public void startCapture() {}
    public void takePicture(com.ss.android.ttvecamera.TECameraSettings.PictureCallback callback) {}
    public void takePicture(int count, int format, com.ss.android.ttvecamera.TECameraSettings.PictureCallback callback) {}
    public void stopCapture() {}
    public void startZoom(float step, com.ss.android.ttvecamera.TECameraSettings.ZoomCallback callback) {}
    public void stopZoom(com.ss.android.ttvecamera.TECameraSettings.ZoomCallback callback) {}
    public void zoomV2(float scale) {}
    public void queryZoomAbility(com.ss.android.ttvecamera.TECameraSettings.ZoomCallback callback) {}
    public void queryShaderZoomStep(com.ss.android.ttvecamera.TECameraSettings.ShaderZoomCallback callback) {}
    public com.ss.android.ttvecamera.TEFrameSizei getBestPreviewSize(float screenWHRatio, com.ss.android.ttvecamera.TEFrameSizei targetSize) { return null; }
    public void focusAtPoint(int x, int y, float screenDensity, int screenWidth, int screenHeight) {}
    public void focusAtPoint(com.ss.android.ttvecamera.TEFocusSettings settings) {}
    public void cancelFocus() {}
    public void switchFlashMode(int flashMode) {}
    public void toggleTorch(boolean turnOn) {}
    public void setExposureCompensation(int degree) {}
    public int getFrameOrientation() { return 0; }
    public void setWhileBalance(boolean open, String mode) {}
    public float[] getFOV() { return null; }
    public boolean isTorchSupported() { return false; }
    public boolean isSupportWhileBalance() { return false; }
    public void startCameraFaceDetect() {}
    public void stopCameraFaceDetect() {}
    protected com.ss.android.ttvecamera.TECameraSettings mCameraSettings;
    protected int mFacing;
}
