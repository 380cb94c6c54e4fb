/*
 * Stateless RxJava Consumer that does nothing with its input; the private constructor leaves
 * INSTANCE shared.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer15 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer15();

    private NoOpConsumer15() {
    }

    public void accept(Object value) {
    }
}
