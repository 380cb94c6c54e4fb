// Stand-in for the video editing SDK (VESDK)'s ICameraCapture (not served by any registry).
package com.ss.android.vesdk.camera;

public interface ICameraCapture {
    default com.ss.android.vesdk.VESize getPreviewSize() { return null; }
    default void start(Object p0) {}
}
