/*
 * Callback that passes a listener the current number of chosen media items.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser;

public interface OnMediaNumChangedListener {
    void onMediaNumChange(int mediaNum);
}
