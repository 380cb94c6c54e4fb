/*
 * Shared singleton Consumer whose accept discards every value, for subscriptions needing no
 * handler.
 */
package com.ss.android.ugc.live.feed.repository;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer {

    static final Consumer instance = new NoOpConsumer2();
    private NoOpConsumer2(){};

    @Override
    public void accept(Object t) {
    }
}
