/*
 * Shared Consumer that discards each value it gets; passed as a subscription's error handler.
 */
package com.ss.android.ugc.core.paging.source;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer instance = new NoOpConsumer();

    @Override
    public void accept(Object t) {
        // no-op
    }

    private NoOpConsumer() {
    }

}
