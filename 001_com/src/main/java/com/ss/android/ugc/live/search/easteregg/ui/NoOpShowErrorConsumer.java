/*
 * Shared singleton that takes any value and drops it; it is the error handler for the max-show
 * timer, so a timer error is swallowed.
 */
package com.ss.android.ugc.live.search.easteregg.ui;

import io.reactivex.functions.Consumer;

final class NoOpShowErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> instance = new NoOpShowErrorConsumer();

    private NoOpShowErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
