/*
 * A shared RxJava Consumer that ignores each value it receives; the private constructor keeps
 * INSTANCE as its only object.
 */
package com.ss.android.ugc.browser.live.fragment;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
        // Ignores the value.
    }
}
