/*
 * Raw Consumer that ignores every value. One static instance is shared, and the activity uses it
 * to drop upload errors.
 */
package com.ss.android.ugc.live.follow.social;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer noOp = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override public void accept(Object o) {
    }
}
