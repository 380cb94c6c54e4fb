/*
 * A single shared RxJava Consumer that ignores every value it receives.
 */
package com.ss.android.ugc.live.community;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
