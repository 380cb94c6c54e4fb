/*
 * Single shared RxJava Consumer, reachable as noOp, whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.app.initialization;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer noOp = new NoOpConsumer();

    private NoOpConsumer() {}

    @Override
    public void accept(Object o) {
        // noop
    }
}
