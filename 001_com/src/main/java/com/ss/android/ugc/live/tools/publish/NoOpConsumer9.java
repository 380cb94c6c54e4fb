/*
 * Shared, stateless RxJava consumer, reached through instance, that accepts any value and ignores
 * it.
 */
package com.ss.android.ugc.live.tools.publish;

import io.reactivex.functions.Consumer;

final class NoOpConsumer9 implements Consumer {
    static final Consumer instance = new NoOpConsumer9();

    private NoOpConsumer9() {

    }

    @Override
    public void accept(Object t) {

    }
}
