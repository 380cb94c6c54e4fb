/*
 * Singleton RxJava Consumer whose accept ignores every item; the private constructor keeps
 * INSTANCE the only instance.
 */
package com.ss.android.ugc.live.minor;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * No op Consumer
 */

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
