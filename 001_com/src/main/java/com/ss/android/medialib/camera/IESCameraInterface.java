// Stand-in for the media recording library (medialib)'s IESCameraInterface (not served by any registry).
package com.ss.android.medialib.camera;

public interface IESCameraInterface {
    int[] CameraHWLevelAndroid2VE = {0, 1, 2, 3, 4, 5};
    public interface ZoomListener {
            default boolean enablbeSmooth() { return false; }
            default void onChange(int cameraID, float motion, boolean onZooming) {}
            default void onZoomSupport(int cameraID, boolean smoothSupported, boolean joggleSupported, float maxzoom, java.util.List<java.lang.Integer> motions) {}
    }
    public interface ShaderZoomListener {
            void getShaderStep(float step);
    }
}
