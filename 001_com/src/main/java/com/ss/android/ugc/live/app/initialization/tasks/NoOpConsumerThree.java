/*
 * Shared Consumer that ignores every value passed to it. It is exposed as a single static instance
 * with a private constructor.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class NoOpConsumerThree implements Consumer {
    static final Consumer instance = new NoOpConsumerThree();

    private NoOpConsumerThree() {
    }

    @Override
    public void accept(Object obj) {
    }
}
