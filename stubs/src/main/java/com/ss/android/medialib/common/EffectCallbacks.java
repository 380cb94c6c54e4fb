// Stand-in for the media recording library (medialib)'s EffectCallbacks (not served by any registry).
package com.ss.android.medialib.common;

public interface EffectCallbacks {
    public interface ScreenshotCallback {
            void onShotScreen(int ret);
    }
}
