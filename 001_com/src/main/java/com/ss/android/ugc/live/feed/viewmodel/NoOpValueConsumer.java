/*
 * Shared singleton RxJava consumer that accepts any value and does nothing, giving subscriptions a
 * reusable, allocation-free empty handler.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpValueConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpValueConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpValueConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
