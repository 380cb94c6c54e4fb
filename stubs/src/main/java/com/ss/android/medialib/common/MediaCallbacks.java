// Stand-in for the media recording library (medialib)'s MediaCallbacks (not served by any registry).
package com.ss.android.medialib.common;

public interface MediaCallbacks {
    public interface OpenGLCallback {
    }
    public interface BodyResultListener {
    }
    public interface ScreenShotCallback {
    }
    public interface TimestampCallback {
    }
}
