// Stand-in for the video editing SDK (VESDK)'s SmartBeautyFaceInfo (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class SmartBeautyFaceInfo {
    public static SmartBeautyFaceInfo convert(com.ss.android.medialib.model.SmartBeautyInfo info) { return info == null ? null : new SmartBeautyFaceInfo(); }
}
