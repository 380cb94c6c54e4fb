/*
 * RxJava Consumer that does nothing with each value. It is shared through one INSTANCE, and its
 * constructor is private.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class DiscardConsumer implements Consumer {
    static final Consumer INSTANCE = new DiscardConsumer();

    private DiscardConsumer() {
    }

    @Override
    public void accept(Object t) {

    }
}
