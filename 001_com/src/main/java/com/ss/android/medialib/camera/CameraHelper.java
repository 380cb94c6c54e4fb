/*
 * Static facade that creates CHRYCamera instances and forwards CHRYCamera-only features through an
 * IESCameraInterface reference. Most forwarding methods check the camera with instanceof first;
 * for any other implementation they do nothing, or return false or -1. setEnableAntiShake and
 * setBodyBeauty cast without checking, so they throw ClassCastException for a camera that is not a
 * CHRYCamera.
 */
package com.ss.android.medialib.camera;

import android.content.Context;

public class CameraHelper {
    public static IESCameraInterface createCamera() {
        return new CHRYCamera();
    }

    /**
     * A null camera yields false because instanceof is false for null, and the guarded helpers
     * below likewise treat null as unsupported.
     */
    public static boolean isCHRYCamera(IESCameraInterface camera) {
        return camera instanceof CHRYCamera;
    }

    public static boolean isDeviceSupported(Context context) {
        return CHRYCamera.isDevicesSupported(context);
    }

    public static boolean isSupportWideAngle(Context context) {
        return CHRYCamera.isSupportWideAngle(context);
    }

    public static void setEnableAntiShake(IESCameraInterface camera, boolean enable) {
        ((CHRYCamera) camera).setEnableAntiShake(enable);
    }

    /**
     * -1 is the sentinel for a camera that is not a CHRYCamera, including null.
     */
    public static int getCameraMode(IESCameraInterface camera) {
        return camera instanceof CHRYCamera ? ((CHRYCamera) camera).getCameraMode() : -1;
    }

    public static boolean isSupportBodyBeauty(IESCameraInterface camera) {
        return camera instanceof CHRYCamera ? ((CHRYCamera) camera).isSupportBodyBeauty() : false;
    }

    /**
     * Exceptions from CHRYCamera.takeSuperSlowMotion reach the caller; other camera types are
     * skipped without error.
     */
    public static void takeSuperSlowMotion(IESCameraInterface camera) throws Exception {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).takeSuperSlowMotion();
        }
    }

    /**
     * The boolean reports only whether the call reached a CHRYCamera, not whether body beauty
     * actually changed.
     */
    public static boolean enableBodyBeauty(IESCameraInterface camera, boolean enable) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).enableBodyBeauty(enable);
            return true;
        }
        return false;
    }

    public static boolean setBodyBeautyLevel(IESCameraInterface camera, int level) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).setBodyBeautyLevel(level);
            return true;
        }
        return false;
    }

    public static void setCameraMode(IESCameraInterface camera, int mode) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).setCameraMode(mode);
        }
    }

    public static void setFeatureListener(IESCameraInterface camera, CameraSupportListener cameraSupportListener) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).setFeatureListener(cameraSupportListener);
        }
    }

    public static void setNextCameraMode(IESCameraInterface camera, int mode) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).setNextCameraMode(mode);
        }
    }

    public static void setOutputPath(IESCameraInterface camera, String outputPath) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).setOutputPath(outputPath);
        }
    }

    public static void setSlowMotionListener(IESCameraInterface camera, SlowMotionListener slowMotionListener) {
        if (camera instanceof CHRYCamera) {
            ((CHRYCamera) camera).setSlowMotionListener(slowMotionListener);
        }
    }

    /**
     * Applies the enable flag first and then the level; unlike the two separate helpers, it
     * returns no success flag.
     */
    public static void setBodyBeauty(IESCameraInterface camera, boolean enable, int level) {
        ((CHRYCamera) camera).enableBodyBeauty(enable);
        ((CHRYCamera) camera).setBodyBeautyLevel(level);
    }
}
