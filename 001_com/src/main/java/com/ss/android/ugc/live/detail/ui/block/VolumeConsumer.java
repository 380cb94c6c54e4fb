/*
 * Sets the wrapped player's volume to each value received; instances come from create, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import io.reactivex.functions.Consumer;

final class VolumeConsumer implements Consumer {

    private final ListenableMediaPlayer player;

    private VolumeConsumer(ListenableMediaPlayer player) {
        this.player = player;
    }

    static Consumer create(ListenableMediaPlayer player) {
        return new VolumeConsumer(player);
    }

    @Override public void accept(Object o) {
        // Items must be Float: another type fails the cast, and null fails on unboxing.
        player.setVolume((Float) o);
    }
}
