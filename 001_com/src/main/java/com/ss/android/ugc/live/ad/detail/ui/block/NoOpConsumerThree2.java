/*
 * Do-nothing consumer reachable only through INSTANCE, as the private constructor blocks creating
 * others.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerThree2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerThree2();

    private NoOpConsumerThree2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
