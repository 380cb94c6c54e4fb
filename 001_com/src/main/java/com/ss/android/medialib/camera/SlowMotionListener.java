// Stand-in for the media recording library (medialib)'s SlowMotionListener (not served by any registry).
package com.ss.android.medialib.camera;

public interface SlowMotionListener {
}
