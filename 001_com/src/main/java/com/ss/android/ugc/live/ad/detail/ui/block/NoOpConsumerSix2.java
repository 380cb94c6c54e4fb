/*
 * Single shared consumer whose accept does nothing; the private constructor prevents any other
 * instance.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerSix2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerSix2();

    private NoOpConsumerSix2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
