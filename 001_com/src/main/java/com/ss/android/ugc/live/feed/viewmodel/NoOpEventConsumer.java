/*
 * Shared singleton RxJava consumer whose accept does nothing, letting subscriptions ignore emitted
 * events without allocating a new lambda.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpEventConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpEventConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpEventConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
