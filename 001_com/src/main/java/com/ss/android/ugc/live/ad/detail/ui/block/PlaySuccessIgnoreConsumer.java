/*
 * Ignores any value; AdPlayTrackBlock uses INSTANCE as the error handler of its non-null
 * "event_play_success" subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlaySuccessIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new PlaySuccessIgnoreConsumer();

    private PlaySuccessIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
