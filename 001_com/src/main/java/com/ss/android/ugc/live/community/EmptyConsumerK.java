/*
 * Singleton RxJava Consumer that drops each received value; the only instance is the static
 * INSTANCE field.
 */
package com.ss.android.ugc.live.community;

import io.reactivex.functions.Consumer;

final class EmptyConsumerK implements Consumer {
    static final Consumer INSTANCE;
    static {
        INSTANCE = new EmptyConsumerK();
    }

    private EmptyConsumerK() {
    }

    @Override
    public void accept(Object obj) {
    }
}
