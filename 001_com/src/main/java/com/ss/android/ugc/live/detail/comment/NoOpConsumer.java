/*
 * Shared Consumer that ignores every value; the private constructor leaves INSTANCE as its only
 * object.
 */
package com.ss.android.ugc.live.detail.comment;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object t) {
    }
}
