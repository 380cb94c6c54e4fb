// Stand-in for the media recording library (medialib)'s RecorderCallbacks (not served by any registry).
package com.ss.android.medialib.listener;

public interface RecorderCallbacks {
    public interface GlCallback {
            default void onOpenGLDestroy() {}
            default void onOpenGLCreate() {}
           default int onOpenGLRunning() { return 0; }
    }
    public interface ScreenshotCallback {
            void onShotScreen(int ret);
    }
}
