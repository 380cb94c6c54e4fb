/*
 * Shared, stateless RxJava consumer, reached through instance, that accepts any value and ignores
 * it.
 */
package com.ss.android.ugc.live.tools.publish;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer {
    static final Consumer instance = new NoOpConsumer2();

    private NoOpConsumer2() {

    }

    @Override
    public void accept(Object t) {

    }
}
