/*
 * Error handler for the doubleTapSubject subscription that runs handleDoubleTap; accept discards
 * the error, and the subscription ends.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class DoubleTapDiggErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new DoubleTapDiggErrorConsumer();

    private DoubleTapDiggErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
