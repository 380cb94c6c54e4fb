package com.ss.android.ugc.live.manager;

import io.reactivex.functions.Consumer;

/**
 * Consumer that ignores every value it receives.
 */
final class NoOpConsumer implements Consumer {
    /**
     * Stateless, so a single shared instance serves every subscriber.
     */
    static final Consumer NO_OP_CONSUMER = new NoOpConsumer();

    /**
     * Private so that only the shared instance exists.
     */
    private NoOpConsumer() {
    }

    @Override public void accept(Object o) {
    }
}
