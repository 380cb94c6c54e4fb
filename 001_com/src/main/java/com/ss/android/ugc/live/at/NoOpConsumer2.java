/*
 * Holds one shared RxJava Consumer in the raw INSTANCE field; its accept ignores the value and
 * never throws.
 */
package com.ss.android.ugc.live.at;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2<T> implements Consumer<T> {
    private NoOpConsumer2() {

    }

    static final Consumer INSTANCE = new NoOpConsumer2();

    @Override
    public void accept(T t) throws Exception {

    }
}
