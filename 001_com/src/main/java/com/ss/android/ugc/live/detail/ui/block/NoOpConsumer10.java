/*
 * Shared singleton RxJava consumer that accepts any value and does nothing with it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer10 implements Consumer {
    static final Consumer instance = new NoOpConsumer10();

    private NoOpConsumer10() {
    }

    @Override
    public void accept(Object o) {
    }
}
