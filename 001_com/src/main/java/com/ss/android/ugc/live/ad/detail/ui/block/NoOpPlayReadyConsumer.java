/*
 * Singleton error handler for AdVideoTrackingBlock's play-success zip, so errors computing
 * quartiles are dropped silently.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpPlayReadyConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpPlayReadyConsumer();

    private NoOpPlayReadyConsumer() {

    }

    @Override public void accept(Object o) throws Exception {
        // no-op
    }
}
