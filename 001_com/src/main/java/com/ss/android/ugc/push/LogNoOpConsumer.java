/*
 * Stateless RxJava consumer that discards its argument; PushImpl passes it as the error handler
 * for the red badge log-config refresh.
 */
package com.ss.android.ugc.push;

import io.reactivex.functions.Consumer;

final class LogNoOpConsumer implements Consumer {

    static final Consumer instance = new LogNoOpConsumer();

    private LogNoOpConsumer() { }

    @Override
    public void accept(Object o) {

    }
}
