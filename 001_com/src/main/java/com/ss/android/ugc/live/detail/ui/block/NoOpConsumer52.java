/*
 * RxJava Consumer that ignores every value it is given; reuse the single INSTANCE.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer52 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer52();

    private NoOpConsumer52() {
    }

    public void accept(Object value) {
    }
}
