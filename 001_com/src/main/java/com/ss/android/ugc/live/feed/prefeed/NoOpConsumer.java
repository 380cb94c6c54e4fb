/*
 * Shared do-nothing RxJava consumer, used where emitted values or errors should be ignored.
 */
package com.ss.android.ugc.live.feed.prefeed;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object obj) {
    }
}
