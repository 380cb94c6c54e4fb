/*
 * Shared no-op error handler for the notification subscription. Because an error consumer is
 * supplied, errors there are dropped instead of reaching RxJava's global error handler.
 */
package com.ss.android.chat.ws;

import io.reactivex.functions.Consumer;

final class NotificationErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new NotificationErrorConsumer();

    private NotificationErrorConsumer() {
    }

    public void accept(Object obj) {
    }
}
