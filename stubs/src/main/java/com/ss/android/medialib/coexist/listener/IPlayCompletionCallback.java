// Stand-in for the media recording library (medialib)'s IPlayCompletionCallback (not served by any registry).
package com.ss.android.medialib.coexist.listener;

public interface IPlayCompletionCallback {
    void onComplete(boolean p0);
}
