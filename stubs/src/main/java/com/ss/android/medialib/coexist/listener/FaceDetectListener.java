// Stand-in for the media recording library (medialib)'s FaceDetectListener (not served by any registry).
package com.ss.android.medialib.coexist.listener;

public interface FaceDetectListener {
    void onResult(int type, int ret);
}
