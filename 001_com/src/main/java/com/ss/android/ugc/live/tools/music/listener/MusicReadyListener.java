/*
 * Callback fired once a prepared track has started playing.
 */
package com.ss.android.ugc.live.tools.music.listener;

public interface MusicReadyListener {

    void onReadyToPlay();
}
