// Stand-in for the video editing SDK (VESDK)'s FrameRecordListener (not served by any registry).
package com.ss.android.vesdk.render;

public interface FrameRecordListener {
    default void surfaceChanged(android.view.Surface surface, int format, int width, int height) {}
    default void surfaceDestroyed(android.view.Surface surface) {}
    default void surfaceCreated(android.view.Surface surface) {}
    default void preSurfaceCreated() {}
    default void afterSurfaceDestroyed() {}
}
