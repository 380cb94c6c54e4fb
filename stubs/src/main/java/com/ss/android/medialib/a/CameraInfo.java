// Stand-in for the media recording library (medialib)'s CameraInfo (not served by any registry).
package com.ss.android.medialib.a;

public class CameraInfo {
    private static final CameraInfo INSTANCE = new CameraInfo();

    public static CameraInfo getInstance() { return INSTANCE; }
    public void close() {}
    public void setCameraPreviewSizeInterface(Object p0) {}
    public void start(android.app.Activity p0) {}
    public void open(int p0, com.ss.android.medialib.a.CameraOpenCallback p1) {}
    public void attach(android.view.SurfaceHolder p0, com.ss.android.medialib.c.MediaProcessPresenter p1) {}
    public void setCameraRotationInterface(Object p0) {}
    public Object getsWidth() { return null; }
    public void getsHeight() {}
    public boolean currentValid() { return false; }
    public void changeCamera(android.app.Activity p0, int p1, com.ss.android.medialib.a.CameraOpenCallback p2) {}
    public boolean getPreviewWH() { return false; }
    public void cancelAutoFocus() {}
    public boolean setFocusAreas(android.view.SurfaceView p0, float[] p1, int p2) { return false; }
    public void detach() {}
}
