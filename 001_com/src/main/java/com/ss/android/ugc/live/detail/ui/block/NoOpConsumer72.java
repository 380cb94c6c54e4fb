/*
 * RxJava Consumer whose accept drops each value; use INSTANCE, the constructor being private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer72 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer72();

    private NoOpConsumer72() {
    }

    public void accept(Object value) {
    }
}
