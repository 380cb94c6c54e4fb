/*
 * Stateless RxJava Consumer singleton whose accept ignores its argument and does nothing at all.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer2 implements Consumer {
    static final Consumer INSTANCE = new NoOpErrorConsumer2();

    private NoOpErrorConsumer2() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
