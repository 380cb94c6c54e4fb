/*
 * Singleton error handler for AdVideoTrackingBlock's play-failed subscription, so errors in
 * onPlayError are dropped silently.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpPlayFailConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpPlayFailConsumer();

    private NoOpPlayFailConsumer() {

    }

    @Override public void accept(Object o) throws Exception {
        // no-op
    }
}
