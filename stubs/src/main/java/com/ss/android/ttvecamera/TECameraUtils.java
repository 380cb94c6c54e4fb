// Stand-in for the camera engine (ttvecamera)'s TECameraUtils (not served by any registry).
package com.ss.android.ttvecamera;

public class TECameraUtils {
    public static boolean finalizeCameraResult(android.hardware.camera2.TotalCaptureResult p0) { return false; }
    public static com.ss.android.ttvecamera.TEFrameSizei calcPreviewSize(java.util.List p0, com.ss.android.ttvecamera.TEFrameSizei p1) { return null; }
    public static com.ss.android.ttvecamera.TEFrameSizei calcPreviewSizeByRadio(java.util.List p0, float p1) { return null; }
    public static boolean contains(int[] p0, int p1) { return false; }
    public static java.util.List convertSizes(java.util.List p0) { return null; }
    public static int clamp(int p0, int p1, int p2) { return 0; }
    public static int clamp(int p0) { return 0; }
    public static void getClosestSupportedSize(java.util.List p0, int p1, int p2) {}
    public static Object getClosestSupportedSize(java.util.List p0, int p1) { return null; }
}
