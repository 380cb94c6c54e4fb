/*
 * Receives the chosen CameraMusic with its tab id, tab index and source, and a load-finished
 * signal.
 */
package com.ss.android.ugc.live.tools.blockbuster.music;

import com.ss.android.ugc.live.tools.music.model.CameraMusic;

public interface MusicSelectCallback {
    void selectMusic(CameraMusic music, String selectTabId, int selectTabIndex, String fromTo);

    void onLoadOver();
}
