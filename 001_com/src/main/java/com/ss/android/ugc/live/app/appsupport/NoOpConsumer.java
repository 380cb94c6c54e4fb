/*
 * A single stateless RxJava Consumer that ignores every value, used where a subscription's outcome
 * needs no handling.
 */
package com.ss.android.ugc.live.app.appsupport;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) throws Exception {
    }
}
