/*
 * Singleton error handler for SymphonyAuthorBlock's FeedItem subscription; an error thrown while
 * binding is dropped silently.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpItemConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpItemConsumer();

    private NoOpItemConsumer() {
    }

    @Override
    public void accept(Object item) throws Exception {
        // no-op
    }
}
