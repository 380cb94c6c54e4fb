/*
 * Ignores any value; AdPlayTrackBlock uses INSTANCE as the error handler of its
 * "event_each_play_end" subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayEndIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new PlayEndIgnoreConsumer();

    private PlayEndIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
