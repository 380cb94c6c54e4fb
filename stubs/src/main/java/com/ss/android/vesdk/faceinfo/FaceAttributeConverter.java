// Stand-in for the video editing SDK (VESDK)'s FaceAttributeConverter (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class FaceAttributeConverter {
    public static FaceAttributeResult convert(com.ss.android.medialib.model.FaceAttributeInfo info) {
        return FaceAttributeResult.convert(info);
    }
}
