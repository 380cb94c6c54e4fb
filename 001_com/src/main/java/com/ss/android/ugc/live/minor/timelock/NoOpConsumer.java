/*
 * Consumer that ignores every value; serves as the timer's error handler.
 */
package com.ss.android.ugc.live.minor.timelock;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer EMPTY_CONSUMER = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
