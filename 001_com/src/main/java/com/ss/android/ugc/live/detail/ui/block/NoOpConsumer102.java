/*
 * Stateless RxJava Consumer that discards each value; share INSTANCE, since the constructor is
 * private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer102 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer102();

    private NoOpConsumer102() {
    }

    public void accept(Object value) {
    }
}
