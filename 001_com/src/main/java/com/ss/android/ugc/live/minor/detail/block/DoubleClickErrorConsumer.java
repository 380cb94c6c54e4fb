/*
 * Error handler for DetailGestureBlock's double-click subscription; accept discards the error, so
 * nothing is reported and the stream ends.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class DoubleClickErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new DoubleClickErrorConsumer();

    private DoubleClickErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
