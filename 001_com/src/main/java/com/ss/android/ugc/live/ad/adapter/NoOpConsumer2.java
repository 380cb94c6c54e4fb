/*
 * Singleton RxJava consumer that discards every value, for subscriptions that need a callback that
 * does nothing.
 */
package com.ss.android.ugc.live.ad.adapter;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override
    public void accept(Object o) {
    }
}
