// Stand-in for the video editing SDK (VESDK)'s FaceDetectResult (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class FaceDetectResult {
    public boolean getInfo() { return false; }
    public static FaceDetectResult covert(com.ss.android.medialib.model.FaceDetectInfo info) { return info == null ? null : new FaceDetectResult(); }
}
