/*
 * Shared consumer that ignores every value; DraftActivity uses it as the error handler for
 * background cleanup.
 */
package com.ss.android.ugc.live.tools.window;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer noOpConsumer = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
