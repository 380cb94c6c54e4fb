// Stand-in for the video editing SDK (VESDK)'s SkeletonResult (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class SkeletonResult extends SkeletonInfo2 {
    public static SkeletonResult convert(com.ss.android.medialib.model.SkeletonInfo info) { return info == null ? null : new SkeletonResult(); }
}
