/*
 * Singleton RxJava Consumer that ignores every value it receives; use INSTANCE instead of creating
 * copies.
 */
package com.ss.android.ugc.live.community;

import io.reactivex.functions.Consumer;

final class EmptyConsumerE implements Consumer {
    static final Consumer INSTANCE;
    static {
        INSTANCE = new EmptyConsumerE();
    }

    private EmptyConsumerE() {
    }

    @Override
    public void accept(Object obj) {
    }
}
