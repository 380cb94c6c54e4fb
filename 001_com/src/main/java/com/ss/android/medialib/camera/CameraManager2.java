// Stand-in for the media recording library (medialib)'s CameraManager2 (not served by any registry).
package com.ss.android.medialib.camera;

/**
 * Exposes one shared CameraManager2 through getInstance, with open, zoom, torch, flash and focus
 * calls that keep nothing between calls. Queries return fixed values: the sizes are 0, open and
 * getCameraPosition are false, and getRotation is null. Callers see the same answers whether or
 * not init, start or changeCamera ran first.
 */
public class CameraManager2 {
    private static final CameraManager2 INSTANCE = new CameraManager2();

    public static CameraManager2 getInstance() { return INSTANCE; }
    public void stopZoom() {}
    public void getMaxZoom() {}
    public int getsWidth() { return 0; }
    public int getsHeight() { return 0; }
    public boolean open(int p0, com.ss.android.medialib.camera.CameraOpenListener p1) { return false; }
    public void detach() {}
    public void setCameraRotationInterface(Object p0) {}
    public void setCameraPreviewSizeInterface(Object p0) {}
    public void setZoomListener(Object p0) {}
    public void attach(com.ss.android.medialib.coexist.presenter.MediaRecordPresenter p0) {}
    /**
     * These overload the Object-typed setters above. An argument whose static type is
     * VEKaraokeRecorder selects this version at compile time, and any other type selects the
     * Object one. Both versions ignore the argument.
     */
    public void setCameraRotationInterface(com.ss.android.vesdk.VEKaraokeRecorder p0) {}
    public void setCameraPreviewSizeInterface(com.ss.android.vesdk.VEKaraokeRecorder p0) {}
    public void startZoom(float p0) {}
    public void init(com.ss.android.medialib.camera.CameraConfig p0) {}
    public void enableTorch(boolean p0) {}
    public void switchFlashMode(int p0) {}
    public Object getRotation() { return null; }
    public boolean getCameraPosition() { return false; }
    public void start(android.content.Context p0) {}
    public void changeCamera(android.content.Context p0, int p1, com.ss.android.medialib.camera.CameraOpenListener p2) {}
    public void setFocusAreas(int p0, int p1, float p2, float[] p3, int p4) {}
}
