/*
 * Callback through which a video cut reports its progress as an integer.
 */
package com.ss.android.medialib.coexist;

public interface CutVideoProgressListener {
    /**
     * 进度回调
     */
    void onCutVideoProgress(int progress);
}
