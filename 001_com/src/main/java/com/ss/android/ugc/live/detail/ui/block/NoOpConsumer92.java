/*
 * RxJava Consumer that ignores every value it is given; reuse the single INSTANCE.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer92 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer92();

    private NoOpConsumer92() {
    }

    public void accept(Object value) {
    }
}
