/*
 * Singleton error handler for AdVideoTrackingBlock's 500 ms progress ticker, so ticker errors are
 * dropped silently.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpIntervalConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpIntervalConsumer();

    private NoOpIntervalConsumer() {

    }

    @Override public void accept(Object o) throws Exception {
        // no-op
    }
}
