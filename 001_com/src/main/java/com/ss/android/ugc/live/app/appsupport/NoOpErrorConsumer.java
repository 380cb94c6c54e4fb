/*
 * A single stateless RxJava Consumer that ignores whatever it receives, passed as the error
 * handler for subscriptions.
 */
package com.ss.android.ugc.live.app.appsupport;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Object o) throws Exception {
    }
}
