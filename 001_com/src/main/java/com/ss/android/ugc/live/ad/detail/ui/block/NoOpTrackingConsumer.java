/*
 * Singleton error handler for each delayed tracking-URL send in AdVideoTrackingBlock, so failed
 * sends are dropped silently.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpTrackingConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpTrackingConsumer();

    private NoOpTrackingConsumer() {

    }

    @Override public void accept(Object o) throws Exception {
        // no-op
    }
}
