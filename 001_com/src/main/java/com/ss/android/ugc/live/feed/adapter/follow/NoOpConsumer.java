/*
 * Shared consumer that ignores every value; used as the error handler for visibleEvent
 * subscriptions.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {

    static final Consumer<Object> NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
