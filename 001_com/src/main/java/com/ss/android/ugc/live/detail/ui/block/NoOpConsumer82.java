/*
 * Stateless RxJava Consumer that discards each value; share INSTANCE, since the constructor is
 * private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer82 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer82();

    private NoOpConsumer82() {
    }

    public void accept(Object value) {
    }
}
