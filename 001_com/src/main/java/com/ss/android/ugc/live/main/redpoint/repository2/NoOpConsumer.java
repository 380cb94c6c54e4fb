/*
 * Shared singleton Consumer that ignores its value, passed here as a subscription error handler.
 */
package com.ss.android.ugc.live.main.redpoint.repository2;

import io.reactivex.functions.Consumer;

/**
 * A stateless consumer that does nothing.
 */
final class NoOpConsumer implements Consumer {
    private NoOpConsumer() {

    }

    @Override
    public void accept(Object v) {

    }

    static final Consumer INSTANCE = new NoOpConsumer();
}
