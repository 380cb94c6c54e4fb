/*
 * Does nothing with any value; AdPlayTrackBlock uses INSTANCE as the error handler of its
 * "DETAIL_PLAYER_RESUME" subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class ResumePlayIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new ResumePlayIgnoreConsumer();

    private ResumePlayIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
