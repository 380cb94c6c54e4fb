/*
 * Stateless RxJava consumer that ignores every value; reuse the single INSTANCE, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class DiscardingConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new DiscardingConsumer();

    private DiscardingConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
