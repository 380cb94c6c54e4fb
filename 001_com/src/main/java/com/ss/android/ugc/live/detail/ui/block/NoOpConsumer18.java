/*
 * RxJava Consumer that ignores every value it is given; reuse the single INSTANCE.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer18 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer18();

    private NoOpConsumer18() {
    }

    public void accept(Object value) {
    }
}
