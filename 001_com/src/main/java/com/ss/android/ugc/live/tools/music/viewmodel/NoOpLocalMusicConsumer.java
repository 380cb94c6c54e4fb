/*
 * Empty error handler for the local music scan, so a scan failure leaves the list unchanged.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpLocalMusicConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpLocalMusicConsumer();

    private NoOpLocalMusicConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
