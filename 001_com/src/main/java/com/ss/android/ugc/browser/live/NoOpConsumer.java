/*
 * Single shared RxJava Consumer whose accept ignores its argument, for places where a callback
 * must exist but nothing should happen.
 */
package com.ss.android.ugc.browser.live;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer NO_OP = new NoOpConsumer();

    @Override
    public void accept(Object o) {
    }

    private NoOpConsumer() {
    }
}
