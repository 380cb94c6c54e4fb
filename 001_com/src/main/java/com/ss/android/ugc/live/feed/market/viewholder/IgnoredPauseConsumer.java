/*
 * Error handler for the pause-signal subscription in MarketViewHolder; it drops any error it
 * receives and does nothing else.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import io.reactivex.functions.Consumer;

final class IgnoredPauseConsumer implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new IgnoredPauseConsumer();

    private IgnoredPauseConsumer() {
    }

    @Override
    public void accept(Object o) {

    }

}
