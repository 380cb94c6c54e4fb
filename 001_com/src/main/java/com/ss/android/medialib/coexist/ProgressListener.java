/*
 * Callback receiving a single int progress value through onProgress.
 */
package com.ss.android.medialib.coexist;

public interface ProgressListener {
    void onProgress(int i);
}
