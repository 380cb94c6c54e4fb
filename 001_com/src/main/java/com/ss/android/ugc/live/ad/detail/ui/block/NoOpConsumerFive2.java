/*
 * Shared stateless consumer whose accept ignores its argument; the private constructor keeps
 * INSTANCE the only object.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerFive2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerFive2();

    private NoOpConsumerFive2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
