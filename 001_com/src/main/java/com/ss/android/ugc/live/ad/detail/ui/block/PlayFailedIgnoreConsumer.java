/*
 * Ignores any value; AdPlayTrackBlock uses INSTANCE as the error handler of its
 * "event_play_failed" subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayFailedIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new PlayFailedIgnoreConsumer();

    private PlayFailedIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
