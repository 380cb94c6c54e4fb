/*
 * Shared Consumer that ignores every value it receives. Its private constructor leaves instance as
 * the only object.
 */
package com.ss.android.ugc.live.at;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> instance = new NoOpConsumer();

    private NoOpConsumer() {
    }


    public void accept(Object t) {
    }
}
