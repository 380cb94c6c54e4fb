/*
 * Stateless RxJava consumer that discards its argument; PushImpl passes it as the error handler
 * for the main-process device-id update subscription.
 */
package com.ss.android.ugc.push;

import io.reactivex.functions.Consumer;

final class ConfigNoOpConsumer implements Consumer {

    static final Consumer instance = new ConfigNoOpConsumer();

    private ConfigNoOpConsumer() { }

    @Override
    public void accept(Object o) {

    }
}
