/*
 * Consumer that ignores whatever it receives; only the static INSTANCE exists because construction
 * is private.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerSeven2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerSeven2();

    private NoOpConsumerSeven2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
