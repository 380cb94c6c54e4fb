/*
 * Stateless RxJava Consumer that drops whatever it receives; code uses INSTANCE, because the
 * private constructor blocks new instances.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class NoOpConsumer6 implements Consumer<Object> {
    static final io.reactivex.functions.Consumer<Object> INSTANCE = new NoOpConsumer6();

    private NoOpConsumer6() {
    }

    @Override
    public void accept(Object obj) {
    }
}
