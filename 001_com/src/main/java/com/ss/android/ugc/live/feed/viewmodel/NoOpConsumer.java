/*
 * Shared singleton RxJava consumer that accepts any value and ignores it, for subscriptions
 * needing no handling.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
