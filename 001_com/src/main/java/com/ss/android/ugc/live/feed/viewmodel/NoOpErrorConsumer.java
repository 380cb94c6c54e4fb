/*
 * Singleton consumer that discards every value; used as the error handler for minor-status
 * subscriptions, so their errors go unreported.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpErrorConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
