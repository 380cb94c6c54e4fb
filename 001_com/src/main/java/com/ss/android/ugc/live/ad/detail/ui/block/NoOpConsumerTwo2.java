/*
 * Shared stateless consumer that drops its input; a private constructor keeps INSTANCE unique.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerTwo2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumerTwo2();

    private NoOpConsumerTwo2() {
    }

    @Override
    public void accept(Object ignored) {

    }
}
