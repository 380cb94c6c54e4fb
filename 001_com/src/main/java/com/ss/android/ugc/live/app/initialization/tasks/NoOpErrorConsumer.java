/*
 * Shared, stateless RxJava Consumer that discards whatever it receives. NetworkInitTask2 passes it
 * as the error handler for its activity resume subscription.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {
    static final Consumer instance = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {}

    @Override
    public void accept(Object throwable) throws Exception {

    }
}
