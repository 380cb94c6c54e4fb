package com.ss.android.chat.message.base;

import io.reactivex.functions.Consumer;

// Consumer that ignores whatever it receives.
final class EmptyConsumer implements Consumer {
    private EmptyConsumer() {
    }
    /**
     * One shared stateless instance, used as the error handler so failures are dropped.
     */
    static final Consumer INSTANCE = new EmptyConsumer();
    @Override public void accept(Object o) {

    }
}
