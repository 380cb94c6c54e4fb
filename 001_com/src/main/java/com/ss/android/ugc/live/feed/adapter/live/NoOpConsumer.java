/*
 * Shared Consumer that discards every value; the private constructor makes INSTANCE its only
 * instance.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    final static Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override public void accept(Object o) {
        //no action
    }
}
