/*
 * A single shared RxJava Consumer, held in INSTANCE, that discards every value it receives.
 */
package com.ss.android.ugc.live.tools;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object arg) {}
}
