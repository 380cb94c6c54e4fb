/*
 * Shared singleton Consumer whose accept discards every value, for subscriptions needing no
 * handler.
 */
package com.ss.android.ugc.live.feed.repository;

import io.reactivex.functions.Consumer;

final class NoOpConsumer3 implements Consumer {

    static final Consumer instance = new NoOpConsumer3();

    private NoOpConsumer3(){};

    @Override
    public void accept(Object t) {
    }
}
