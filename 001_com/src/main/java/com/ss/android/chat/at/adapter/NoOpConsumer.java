/*
 * Stateless Consumer that ignores its argument. ImShareViewHolder passes NO_OP as an error handler
 * so failures are dropped.
 */
package com.ss.android.chat.at.adapter;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
