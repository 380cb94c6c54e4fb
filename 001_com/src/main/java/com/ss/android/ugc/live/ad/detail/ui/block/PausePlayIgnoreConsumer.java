/*
 * Does nothing with any value; AdPlayTrackBlock uses INSTANCE as the error handler of its
 * "DETAIL_PLAYER_PAUSE" subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PausePlayIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new PausePlayIgnoreConsumer();

    private PausePlayIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
