/*
 * A single shared consumer whose accept ignores its argument, for subscribers that need a handler
 * that does nothing.
 */
package com.ss.android.ugc.live.feed.repository;

import io.reactivex.functions.Consumer;

/**
 * 可复用的NoOpConsumer
 * */
final class NoOpConsumer implements Consumer {

    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() { }

    @Override public void accept(Object o) throws Exception { }
}
