/*
 * Shared, stateless RxJava consumer, reached through instance, that accepts any value and ignores
 * it.
 */
package com.ss.android.ugc.live.tools.publish;

import io.reactivex.functions.Consumer;

final class NoOpConsumer3 implements Consumer {
    static final Consumer instance = new NoOpConsumer3();

    private NoOpConsumer3() {

    }

    @Override
    public void accept(Object t) {

    }
}
