/*
 * Shared RxJava Consumer that ignores every value; CoordinatorBlockGroup passes it as an error
 * handler.
 */
package com.ss.android.ugc.core.lightblock;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    private NoOpConsumer() {
    }

    static final Consumer<Object> NO_OP = new NoOpConsumer();

    @Override
    public void accept(Object v) {

    }
}
