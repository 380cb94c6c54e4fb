// Stand-in for the media recording library (medialib)'s IESCameraManager (not served by any registry).
package com.ss.android.medialib.camera;

/**
 * Declares a camera manager contract in which every instance method has a default body, so an
 * implementing class compiles without overriding any of them. The static getInstance returns null,
 * so calling an instance method on its result throws NullPointerException. The static preview,
 * flash and wide-angle helpers are called on the interface itself and do nothing, and
 * isSupportWideAngle returns null.
 */
public interface IESCameraManager {
    static com.ss.android.medialib.camera.IESCameraManager getInstance() { return null; }
   default int getsHeight() { return 0; }
   default int getsWidth() { return 0; }
    default boolean currentValid() { return false; }
    default void open(int p0, com.ss.android.medialib.camera.CameraOpenListener p1) {}
    default void detach() {}
    /**
     * setCameraRotationInterface and setCameraPreviewSizeInterface each have an Object overload
     * and a SurfaceVideoRecorder overload. An argument typed as SurfaceVideoRecorder selects the
     * second one at compile time.
     */
    default void setCameraRotationInterface(Object p0) {}
    default void setCameraPreviewSizeInterface(Object p0) {}
    default void setZoomListener(Object p0) {}
    default void setShaderListener(Object p0) {}
    default void setFocusAreas(int p0, int p1, float p2, float[] p3, int p4) {}
    default float getShaderStep() { return 0; }
    default void getMaxZoom() {}
    default void enableTorch(boolean p0) {}
    default void init(com.ss.android.medialib.camera.CameraConfig p0) {}
    default void attach(com.ss.android.medialib.presenter.MediaRecordPresenter p0) {}
    default void setCameraRotationInterface(com.ss.android.vesdk.SurfaceVideoRecorder p0) {}
    default void setCameraPreviewSizeInterface(com.ss.android.vesdk.SurfaceVideoRecorder p0) {}
    default boolean isSupportBodyBeauty() { return false; }
    default void enableBodyBeauty(boolean p0) {}
    default void setBodyBeautyLevel(int p0) {}
    default void updateCameraOrientation() {}
    default void stopZoom() {}
    default void startZoom(float p0) {}
    /**
     * Static interface methods are not inherited by implementing classes. They must be called
     * through the interface name, as in IESCameraManager.stopPreview().
     */
    static void preventTextureRender(boolean p0) {}
    static void stopPreview() {}
    static void startPreview() {}
    static void switchFlashMode(int p0) {}
    default void changeCamera(android.content.Context p0, int p1, com.ss.android.medialib.camera.CameraOpenListener p2) {}
    default void start(android.content.Context p0) {}
    static Object isSupportWideAngle(android.content.Context p0, int p1) { return null; }
}
