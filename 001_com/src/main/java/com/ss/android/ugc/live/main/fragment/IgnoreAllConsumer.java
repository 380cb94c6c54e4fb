package com.ss.android.ugc.live.main.fragment;

import io.reactivex.functions.Consumer;

/**
 * Quick way to ignore all value in a consumer.
 */
final class IgnoreAllConsumer implements Consumer {
    /**
     * One shared stateless instance; the private constructor prevents any other instances.
     */
    static final Consumer INSTANCE = new IgnoreAllConsumer();

    private IgnoreAllConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
