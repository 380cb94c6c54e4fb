/*
 * A stateless RxJava Consumer that ignores every value, shared through one static instance.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer instance = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
