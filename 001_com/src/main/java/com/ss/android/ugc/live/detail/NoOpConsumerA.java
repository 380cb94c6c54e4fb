package com.ss.android.ugc.live.detail;

import io.reactivex.functions.Consumer;

// Consumer that ignores every value it receives.
final class NoOpConsumerA implements Consumer {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    static final Consumer INSTANCE = new NoOpConsumerA();

    private NoOpConsumerA() {
    }

    @Override
    public void accept(Object param) {

    }
}
