// Stand-in for the media recording library (medialib)'s FaceDetectListener (not served by any registry).
package com.ss.android.medialib.listener;

public interface FaceDetectListener {
    void onResult(int ret);
}
