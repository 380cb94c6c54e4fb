// Stand-in for the media recording library (medialib)'s ConcatFinishListener (not served by any registry).
package com.ss.android.medialib.coexist.presenter;

public interface ConcatFinishListener {
    void onConcatFinished(int p0);
}
