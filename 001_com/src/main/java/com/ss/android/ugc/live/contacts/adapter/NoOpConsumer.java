/*
 * A shared RxJava Consumer that ignores whatever it receives and serves as a do-nothing callback.
 */
package com.ss.android.ugc.live.contacts.adapter;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
