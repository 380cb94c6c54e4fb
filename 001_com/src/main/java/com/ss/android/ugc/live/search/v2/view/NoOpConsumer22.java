/*
 * RxJava Consumer that ignores each value passed to accept; the private constructor makes callers
 * use the shared INSTANCE.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class NoOpConsumer22 implements Consumer<Object> {
    static final io.reactivex.functions.Consumer<Object> INSTANCE = new NoOpConsumer22();

    private NoOpConsumer22() {
    }

    @Override
    public void accept(Object obj) {
    }
}
