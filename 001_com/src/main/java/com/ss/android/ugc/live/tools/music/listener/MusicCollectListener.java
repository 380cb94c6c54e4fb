/*
 * Callbacks reporting that collecting or uncollecting a music item finished, each with an action
 * code.
 */
package com.ss.android.ugc.live.tools.music.listener;

public interface MusicCollectListener {

    void onCollectMusicFinish(int action);

    void onUnCollectMusicFinish(int action);

}
