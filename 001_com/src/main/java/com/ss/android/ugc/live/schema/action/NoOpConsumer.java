/*
 * Shared RxJava consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.schema.action;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
