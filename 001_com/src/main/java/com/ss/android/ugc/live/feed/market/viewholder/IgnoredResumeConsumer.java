/*
 * Error handler for the resume-signal subscription in MarketViewHolder; it drops any error it
 * receives and does nothing else.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import io.reactivex.functions.Consumer;

final class IgnoredResumeConsumer implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new IgnoredResumeConsumer();

    private IgnoredResumeConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
