/*
 * Stateless RxJava Consumer that discards every value it gets; callers share INSTANCE, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer<Object> {
    static final io.reactivex.functions.Consumer<Object> INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override
    public void accept(Object obj) {
    }
}
