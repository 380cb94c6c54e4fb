/*
 * Empty error handler for the sticker music request, so a failure leaves stickerMusicData
 * unchanged.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpStickerConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpStickerConsumer();

    private NoOpStickerConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
