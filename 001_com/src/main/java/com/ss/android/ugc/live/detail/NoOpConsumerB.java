package com.ss.android.ugc.live.detail;

import io.reactivex.functions.Consumer;

// Consumer that ignores every value it receives.
final class NoOpConsumerB implements Consumer {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    static final Consumer INSTANCE = new NoOpConsumerB();

    private NoOpConsumerB() {
    }

    @Override
    public void accept(Object param) {

    }
}
