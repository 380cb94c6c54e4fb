/*
 * A single shared, stateless consumer that discards every value, used here as an error handler
 * that silently swallows failures.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
