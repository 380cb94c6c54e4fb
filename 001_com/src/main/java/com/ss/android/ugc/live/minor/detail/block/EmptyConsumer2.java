/*
 * A single shared RxJava Consumer whose accept does nothing, for subscriptions that need a
 * callback but ignore every value.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

@SuppressWarnings({"rawtypes"})
final class EmptyConsumer2 implements Consumer {
    static final Consumer INSTANCE = new EmptyConsumer2();

    private EmptyConsumer2() {
    }

    @Override public void accept(Object obj) {
    }
}
