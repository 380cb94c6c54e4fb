/*
 * Singleton RxJava Consumer with an empty accept; callers share INSTANCE rather than constructing
 * one.
 */
package com.ss.android.ugc.live.community;

import io.reactivex.functions.Consumer;

final class EmptyConsumerS implements Consumer {
    static final Consumer INSTANCE;
    static {
        INSTANCE = new EmptyConsumerS();
    }

    private EmptyConsumerS() {
    }

    @Override
    public void accept(Object obj) {
    }
}
