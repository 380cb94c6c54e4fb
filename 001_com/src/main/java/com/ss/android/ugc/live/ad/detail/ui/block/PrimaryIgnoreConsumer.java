/*
 * Ignores any value; AdPlayTrackBlock uses INSTANCE as the error handler of its "FRAGMENT_PRIMARY"
 * subscription.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PrimaryIgnoreConsumer implements Consumer {
    static final Consumer INSTANCE = new PrimaryIgnoreConsumer();

    private PrimaryIgnoreConsumer() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
