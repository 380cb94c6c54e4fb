/*
 * RxJava Consumer whose accept drops each value; use INSTANCE, the constructor being private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer32 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer32();

    private NoOpConsumer32() {
    }

    public void accept(Object value) {
    }
}
