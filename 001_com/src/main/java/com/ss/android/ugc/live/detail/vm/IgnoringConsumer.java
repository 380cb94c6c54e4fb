/*
 * Shared RxJava consumer that ignores everything passed to it; obtain it through INSTANCE, not
 * construction.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class IgnoringConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new IgnoringConsumer();

    private IgnoringConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
