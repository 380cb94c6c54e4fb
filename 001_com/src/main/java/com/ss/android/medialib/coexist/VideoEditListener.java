/*
 * Callbacks for playback time, audio player init and uninit, edit init, and a handle accessor.
 */
package com.ss.android.medialib.coexist;

public interface VideoEditListener {
    void onPlayTime(long j, long j2, long j3);

    void onVideoEditInitAudioPlayer(long j);

    void onVideoEditInitCallBack(long j, int i);

    void onVideoEditUninitAudioPlayer(long j);

    long videoEditHandle();
}
