/*
 * Stateless RxJava Consumer singleton whose accept ignores its argument and does nothing at all.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer1 implements Consumer {
    static final Consumer INSTANCE = new NoOpErrorConsumer1();

    private NoOpErrorConsumer1() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
