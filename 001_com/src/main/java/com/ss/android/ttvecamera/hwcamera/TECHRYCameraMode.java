// Stand-in for the camera engine (ttvecamera)'s TECHRYCameraMode (not served by any registry).
package com.ss.android.ttvecamera.hwcamera;

public class TECHRYCameraMode {
    public void closePreviewSession() {}
    public int rollbackMeteringSessionRequest() { return 0; }
    public int rollbackNormalSessionRequest() { return 0; }
    public void switchFlashMode(int mode) {}
    public void takePicture(int width, int height, com.ss.android.ttvecamera.TECameraSettings.PictureCallback callback) {}
    public int startPreview() throws Exception { return 0; }
    protected com.ss.android.ttvecamera.focusmanager.TEImageFocus mFocusStrategy;
}
