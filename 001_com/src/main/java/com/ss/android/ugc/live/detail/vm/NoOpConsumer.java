/*
 * RxJava consumer with an empty accept; the private constructor makes INSTANCE its only copy.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
