/*
 * Stateless RxJava Consumer shared through its static instance field; accept ignores whatever it
 * receives.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerSeven implements Consumer {
    static final Consumer instance = new NoOpConsumerSeven();

    private NoOpConsumerSeven() {
    }

    @Override
    public void accept(Object o) {
    }
}
