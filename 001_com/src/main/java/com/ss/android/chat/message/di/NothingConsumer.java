/*
 * Stateless RxJava Consumer that discards whatever it receives. Its private constructor leaves
 * INSTANCE as the only instance.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class NothingConsumer implements Consumer {
    static final Consumer INSTANCE = new NothingConsumer();

    private NothingConsumer() {
    }

    @Override
    public void accept(Object t) {

    }

}
