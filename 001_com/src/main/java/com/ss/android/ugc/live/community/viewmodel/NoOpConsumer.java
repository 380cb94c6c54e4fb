package com.ss.android.ugc.live.community.viewmodel;

import io.reactivex.functions.Consumer;

// Consumer that ignores every value it receives.
final class NoOpConsumer implements Consumer<Object> {

    /**
     * Shared instance, used as the error handler so recall stream errors are ignored.
     */
    static final Consumer noOp = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
