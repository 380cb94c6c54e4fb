/*
 * Shared do-nothing consumer; the private constructor leaves INSTANCE as the only instance anyone
 * can use.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerOne2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerOne2();

    private NoOpConsumerOne2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
