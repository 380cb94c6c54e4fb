// Stand-in for the media recording library (medialib)'s CameraInfo (not served by any registry).
package com.ss.android.medialib.camera;

public class CameraInfo {
    private static final CameraInfo INSTANCE = new CameraInfo();

    public static CameraInfo getInstance() { return INSTANCE; }
    public void close() {}
    public void open(com.ss.android.medialib.camera.CameraOpenListener p0) {}
    public int getRotation() { return 0; }
    public int getCameraPosition() { return 0; }
}
