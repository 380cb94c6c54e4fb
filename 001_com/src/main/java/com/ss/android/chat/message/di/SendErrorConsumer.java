/*
 * Singleton RxJava consumer that ignores its argument; the error handler of the message-send
 * subscription.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class SendErrorConsumer implements Consumer {

    static final Consumer instance = new SendErrorConsumer();

    @Override
    public void accept(Object o) { }

    private SendErrorConsumer() { }

}
