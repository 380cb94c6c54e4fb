// Stand-in for the camera engine (ttvecamera)'s TECameraSettings (not served by any registry).
package com.ss.android.ttvecamera;

public class TECameraSettings {
    public interface PictureCallback {
            default void onTakenFail(java.lang.Exception exception) {}
            default void onPictureTaken(com.ss.android.ttvecamera.TECameraFrame byteArray, com.ss.android.ttvecamera.TECameraBase camera) {}
    }
    public interface ZoomCallback {
            default void onChange(int p0, float p1, boolean p2) {}
            default void onZoomSupport(int p0, boolean p1, boolean p2, float p3, java.util.List p4) {}
    }
    public interface ShaderZoomCallback {
    }
    public int mFacing;
    public TECameraSettings() {}
    public TECameraSettings(android.content.Context p0, int p1) {}
    public int mPreviewSize;
    public int mFPSRange;
    public int mRequiredCameraLevel;
    public int mStrCameraID;
    public int mMode;
    public int mRotation;
    public int mPictureSize;
    public int mCameraType;
}
