/*
 * Callback that takes a chosen CameraMusic with its position and source string, plus a signal that
 * loading is over.
 */
package com.ss.android.ugc.live.tools.flowmemory.music;

import com.ss.android.ugc.live.tools.music.model.CameraMusic;

public interface MusicSelectionListener {
    void selectMusic(CameraMusic music, int position, String source);

    void onLoadOver();
}
