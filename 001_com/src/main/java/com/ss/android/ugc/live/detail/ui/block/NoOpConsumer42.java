/*
 * Stateless RxJava Consumer that discards each value; share INSTANCE, since the constructor is
 * private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer42 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer42();

    private NoOpConsumer42() {
    }

    public void accept(Object value) {
    }
}
