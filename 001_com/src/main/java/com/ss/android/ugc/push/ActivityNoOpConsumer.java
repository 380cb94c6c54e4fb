/*
 * Stateless RxJava consumer that discards its argument; PushImpl passes it as the error handler
 * for the activity status stream.
 */
package com.ss.android.ugc.push;

import io.reactivex.functions.Consumer;

final class ActivityNoOpConsumer implements Consumer {

    static final Consumer instance = new ActivityNoOpConsumer();

    private ActivityNoOpConsumer() { }

    @Override
    public void accept(Object o) {

    }
}
