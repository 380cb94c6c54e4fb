/*
 * Error handler for the in-interval tap-up subscription that shows the like view; accept discards
 * the error.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class SingleTapDiggErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new SingleTapDiggErrorConsumer();

    private SingleTapDiggErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
