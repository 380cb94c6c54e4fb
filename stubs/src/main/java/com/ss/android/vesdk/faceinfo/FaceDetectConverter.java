// Stand-in for the video editing SDK (VESDK)'s FaceDetectConverter (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class FaceDetectConverter {
    public static FaceDetectResult covert(com.ss.android.medialib.model.FaceDetectInfo info) {
        return FaceDetectResult.covert(info);
    }
}
