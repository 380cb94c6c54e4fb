/*
 * Error handler for the FRAGMENT_USE_VISIBLE_HINT subscription in DetailGestureBlock; accept
 * discards the error.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class VisibleHintErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new VisibleHintErrorConsumer();

    private VisibleHintErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
