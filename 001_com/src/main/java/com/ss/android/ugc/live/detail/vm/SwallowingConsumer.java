/*
 * Consumer that swallows every value without effect; use the single INSTANCE, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class SwallowingConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new SwallowingConsumer();

    private SwallowingConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
