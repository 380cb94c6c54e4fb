/*
 * Provides one shared RxJava Consumer whose accept does nothing, for subscriptions whose values
 * are ignored.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import io.reactivex.functions.Consumer;

final class NoOpAcceptConsumer implements Consumer {
    static final Consumer instance = new NoOpAcceptConsumer();

    public void accept(Object obj) {
    }

    private NoOpAcceptConsumer() {
    }
}
