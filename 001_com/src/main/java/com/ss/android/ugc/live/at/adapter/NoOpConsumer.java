package com.ss.android.ugc.live.at.adapter;

import io.reactivex.functions.Consumer;

/**
 * A consumer that ignores the received value quietly.
 */
final class NoOpConsumer implements Consumer<Object> {

    /**
     * Shared stateless instance; hand it to a subscribe call when the emitted value does not
     * matter.
     */
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private NoOpConsumer() {

    }

    @Override
    public void accept(Object o) {
        // no-op
    }
}
