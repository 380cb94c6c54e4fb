// Stand-in for the media recording library (medialib)'s CameraOpenCallback (not served by any registry).
package com.ss.android.medialib.a;

public interface CameraOpenCallback {
    default void onOpenSuccess() {}
    default void onOpenFail() {}
}
