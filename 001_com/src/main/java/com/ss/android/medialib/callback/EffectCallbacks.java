// Stand-in for the media recording library (medialib)'s EffectCallbacks (not served by any registry).
package com.ss.android.medialib.callback;

public interface EffectCallbacks {
    public interface TimestampCallback {
    }
    public interface GlCallback {
    }
    public interface ScreenshotCallback {
            void onShotScreen(int retCode);
    }
}
