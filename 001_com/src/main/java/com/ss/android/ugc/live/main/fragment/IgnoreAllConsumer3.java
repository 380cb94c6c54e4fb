package com.ss.android.ugc.live.main.fragment;

import io.reactivex.functions.Consumer;

/**
 * Quick way to ignore all value in a consumer.
 */
final class IgnoreAllConsumer3 implements Consumer {
    /**
     * One shared stateless instance; the private constructor prevents any other instances.
     */
    static final Consumer INSTANCE = new IgnoreAllConsumer3();

    private IgnoreAllConsumer3() {
    }

    @Override
    public void accept(Object o) {
    }
}
