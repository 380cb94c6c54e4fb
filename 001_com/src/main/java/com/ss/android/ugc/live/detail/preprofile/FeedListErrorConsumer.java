/*
 * Shared stateless error handler for the profile feed request that discards every error it
 * receives.
 */
package com.ss.android.ugc.live.detail.preprofile;

import io.reactivex.functions.Consumer;

final class FeedListErrorConsumer implements Consumer {
    static final Consumer instance = new FeedListErrorConsumer();

    private FeedListErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
        // ignore
    }
}
