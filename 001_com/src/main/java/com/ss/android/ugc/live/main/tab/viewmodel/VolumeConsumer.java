/*
 * Consumer bound to one IMediaPlayer that applies each received number as that player's volume.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import com.ss.android.ugc.core.player.IMediaPlayer;

import io.reactivex.functions.Consumer;

final class VolumeConsumer implements Consumer<Object> {
    private final IMediaPlayer player;

    private VolumeConsumer(IMediaPlayer player) {
        this.player = player;
    }

    static Consumer<Object> create(IMediaPlayer player) {
        return new VolumeConsumer(player);
    }

    @Override
    public void accept(Object t) throws Exception {
        // The cast needs Float items, and any other type throws ClassCastException.
        player.setVolume((Float) t);
    }
}
