/*
 * RxJava Consumer that ignores every value it is given; reuse the single INSTANCE.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer14 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer14();

    private NoOpConsumer14() {
    }

    public void accept(Object value) {
    }
}
