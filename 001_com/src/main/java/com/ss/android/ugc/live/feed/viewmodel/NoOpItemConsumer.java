/*
 * Shared singleton RxJava consumer that takes any item and does nothing with it, reused wherever
 * emissions need no handling.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpItemConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpItemConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpItemConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
