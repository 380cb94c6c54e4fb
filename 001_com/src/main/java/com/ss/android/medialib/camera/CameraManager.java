// Stand-in for the media recording library (medialib)'s CameraManager (not served by any registry).
package com.ss.android.medialib.camera;

/**
 * Exposes one shared CameraManager, created when the class loads and returned by getInstance on
 * every call. Its lifecycle calls keep no state: init, open, start, attach, changeCamera, detach
 * and close. Whatever was called before, the size getters return 0 and currentValid returns false.
 */
public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager getInstance() { return INSTANCE; }
    public int getsWidth() { return 0; }
    public int getsHeight() { return 0; }
    public boolean currentValid() { return false; }
    public void close() {}
    public void setCameraRotationInterface(Object p0) {}
    public void setCameraPreviewSizeInterface(Object p0) {}
    public void detach() {}
    public void changeCamera(android.app.Activity p0, int p1, Object p2) {}
    public void attach(com.ss.android.medialib.coexist.presenter.MediaRecordPresenter p0) {}
    public void start(android.app.Activity p0) {}
    public void open(int p0, Object p1) {}
    public void init(com.ss.android.medialib.camera.CameraConfig p0) {}
}
