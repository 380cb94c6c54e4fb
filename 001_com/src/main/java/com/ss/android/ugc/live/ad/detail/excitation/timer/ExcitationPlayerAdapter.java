/*
 * Gives empty bodies to six PlaybackListener callbacks so a subclass overrides only the events it
 * needs. Being abstract, it need not implement every interface method, so a subclass must supply
 * any that remain.
 */
package com.ss.android.ugc.live.ad.detail.excitation.timer;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;

public abstract class ExcitationPlayerAdapter implements ListenableMediaPlayer.PlaybackListener {
    @Override
    public void onPrepare(IPlayable playable) {

    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPrepared(IPlayable playable, PlayItem playItem) {

    }

    @Override
    public void onBuffering(boolean buffering, long timeout) {

    }

    @Override
    public void onBufferUpdate(int bufferPercent) {

    }

    @Override
    public void onError(int errorCode, int extra, Object data) {

    }
}
