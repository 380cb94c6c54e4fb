/*
 * Singleton error handler for AdVideoTrackingBlock's primary-fragment subscription, so errors in
 * onPrimaryChanged are dropped silently.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpPrimaryConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpPrimaryConsumer();

    private NoOpPrimaryConsumer() {

    }

    @Override public void accept(Object o) throws Exception {
        // no-op
    }
}
