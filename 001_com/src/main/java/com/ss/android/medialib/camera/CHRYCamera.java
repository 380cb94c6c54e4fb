// Stand-in for the media recording library (medialib)'s CHRYCamera (not served by any registry).
package com.ss.android.medialib.camera;

/**
 * Implements IESCameraInterface with camera capability checks and setters that keep no state. Both
 * static support checks return false for any Context, including null, because the parameter is
 * never read. Every instance setter, listener registration and mode call returns without storing
 * its argument, so calling them in any order changes nothing.
 */
public class CHRYCamera implements IESCameraInterface {
    public static class CameraSupportInfo {
    }
    public static boolean isDevicesSupported(android.content.Context p0) { return false; }
    public static boolean isSupportWideAngle(android.content.Context p0) { return false; }
    public void setEnableAntiShake(boolean p0) {}
    public void getCameraMode() {}
    public void isSupportBodyBeauty() {}
    public void takeSuperSlowMotion() {}
    public void enableBodyBeauty(boolean p0) {}
    public void setBodyBeautyLevel(int p0) {}
    public void setCameraMode(int p0) {}
    public void setFeatureListener(com.ss.android.medialib.camera.CameraSupportListener p0) {}
    public void setNextCameraMode(int p0) {}
    public void setOutputPath(String p0) {}
    public void setSlowMotionListener(com.ss.android.medialib.camera.SlowMotionListener p0) {}
}
