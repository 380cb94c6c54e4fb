/*
 * Stateless RxJava consumer that discards its argument; PushImpl passes it as the error handler
 * for its first device-id update subscription.
 */
package com.ss.android.ugc.push;

import io.reactivex.functions.Consumer;

final class AccountNoOpConsumer implements Consumer {

    static final Consumer instance = new AccountNoOpConsumer();

    private AccountNoOpConsumer() { }

    @Override
    public void accept(Object o) {

    }
}
