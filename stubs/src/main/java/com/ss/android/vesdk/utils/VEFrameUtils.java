// Stand-in for the video editing SDK (VESDK)'s VEFrameUtils (not served by any registry).
package com.ss.android.vesdk.utils;

public class VEFrameUtils {
    public static Object TEImageFrame2ImageFrame(com.ss.android.ttvecamera.TECameraFrame p0) { return null; }
    public static Object TEImageFrame2VEFrame(com.ss.android.ttvecamera.TECameraFrame p0) { return null; }
}
