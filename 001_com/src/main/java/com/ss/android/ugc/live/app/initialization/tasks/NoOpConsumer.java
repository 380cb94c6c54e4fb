/*
 * Shared, stateless RxJava Consumer that ignores every value. NetworkInitTask2 passes it as the
 * error handler of its app-state subscription.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer(){}

    @Override
    public void accept(Object o) throws Exception {

    }
}
