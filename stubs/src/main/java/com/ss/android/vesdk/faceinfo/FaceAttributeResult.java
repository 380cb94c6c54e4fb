// Stand-in for the video editing SDK (VESDK)'s FaceAttributeResult (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class FaceAttributeResult {
    public static FaceAttributeResult convert(com.ss.android.medialib.model.FaceAttributeInfo info) { return info == null ? null : new FaceAttributeResult(); }
}
