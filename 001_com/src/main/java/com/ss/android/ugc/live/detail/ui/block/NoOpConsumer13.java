/*
 * Stateless RxJava Consumer that discards each value; share INSTANCE, since the constructor is
 * private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer13 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer13();

    private NoOpConsumer13() {
    }

    public void accept(Object value) {
    }
}
