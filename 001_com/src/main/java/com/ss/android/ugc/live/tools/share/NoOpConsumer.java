/*
 * Supplies one shared RxJava Consumer that accepts any value and does nothing with it.
 */
package com.ss.android.ugc.live.tools.share;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    public void accept(Object o) {
    }

}
