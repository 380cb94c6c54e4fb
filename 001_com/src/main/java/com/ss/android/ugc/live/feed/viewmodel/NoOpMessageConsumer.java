/*
 * Shared singleton RxJava consumer with an empty accept, for subscribers that must supply a
 * consumer but ignore its values.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpMessageConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpMessageConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpMessageConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
