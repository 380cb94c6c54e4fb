package com.ss.android.ugc.live.flame.group.repository;

import io.reactivex.functions.Consumer;

/**
 * Consumer that ignores its argument; the loader uses it as its request-source error handler.
 */
final class NoOpErrorConsumer implements Consumer {
   static final Consumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Object throwable) {

    }
}
