// Stand-in for the video editing SDK (VESDK)'s SkeletonInfo2 (not served by any registry).
package com.ss.android.vesdk.faceinfo;

public class SkeletonInfo2 {
}
