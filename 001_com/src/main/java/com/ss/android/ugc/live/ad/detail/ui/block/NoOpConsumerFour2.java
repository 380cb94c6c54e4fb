/*
 * Stateless consumer that discards every value; INSTANCE is its single shared object, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerFour2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerFour2();

    private NoOpConsumerFour2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
