/*
 * No-op RxJava Consumer. Its single shared INSTANCE accepts any value and ignores it, and the
 * constructor is private.
 */
package com.ss.android.chat.message.di;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object t) {

    }

}
