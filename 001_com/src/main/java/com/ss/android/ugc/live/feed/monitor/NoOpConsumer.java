/*
 * A shared consumer that discards every value, for subscriptions whose emissions are not needed.
 */
package com.ss.android.ugc.live.feed.monitor;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    final static Consumer<Object> INSTANCE = new NoOpConsumer();


    private NoOpConsumer() {
    }

    @Override public void accept(Object o) {
        //do nothing
    }
}
