/*
 * Shared no-op error handler for the stranger-message decoding subscription. Because an error
 * consumer is supplied, errors there are dropped instead of reaching RxJava's global error
 * handler.
 */
package com.ss.android.chat.ws;

import io.reactivex.functions.Consumer;

final class StrangerMsgErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new StrangerMsgErrorConsumer();

    private StrangerMsgErrorConsumer() {
    }

    public void accept(Object obj) {
    }
}
