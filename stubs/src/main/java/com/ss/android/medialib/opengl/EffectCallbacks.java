// Stand-in for the media recording library (medialib)'s EffectCallbacks (not served by any registry).
package com.ss.android.medialib.opengl;

public interface EffectCallbacks {
    public interface GlCallback {
           default int onOpenGLRunning() { return 0; }
            default void onOpenGLCreate() {}
            default void onOpenGLDestroy() {}
    }
}
