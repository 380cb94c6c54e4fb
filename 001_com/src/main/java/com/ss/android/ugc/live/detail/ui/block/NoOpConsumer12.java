/*
 * RxJava Consumer whose accept drops each value; use INSTANCE, the constructor being private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer12 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer12();

    private NoOpConsumer12() {
    }

    public void accept(Object value) {
    }
}
