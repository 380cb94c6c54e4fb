/*
 * Error handler for the long-press subscription in DetailGestureBlock; accept discards the error
 * it receives.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class LongPressErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new LongPressErrorConsumer();

    private LongPressErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
