/*
 * Do-nothing Consumer passed as the error handler of the pause subscription, so errors there are
 * dropped.
 */
package com.ss.android.ugc.live.ad.feed;

import io.reactivex.functions.Consumer;

final class PauseErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new PauseErrorConsumer();

    private PauseErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
