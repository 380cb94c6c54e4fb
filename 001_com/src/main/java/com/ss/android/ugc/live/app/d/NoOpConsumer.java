/*
 * Stateless Rx consumer that discards every value it receives, shared as one instance.
 */
package com.ss.android.ugc.live.app.d;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {}

    @Override
    public void accept(Object o) {
        // no op
    }
}
