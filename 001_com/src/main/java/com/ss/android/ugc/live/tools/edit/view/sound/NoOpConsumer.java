/*
 * Holds one shared RxJava Consumer that discards every value passed to accept.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    public void accept(Object t) {
    }

    private NoOpConsumer() {
    }
}
