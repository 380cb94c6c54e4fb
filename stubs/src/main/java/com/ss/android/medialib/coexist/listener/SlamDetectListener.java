// Stand-in for the media recording library (medialib)'s SlamDetectListener (not served by any registry).
package com.ss.android.medialib.coexist.listener;

public interface SlamDetectListener {
    void onSlam(boolean isSlam);
}
