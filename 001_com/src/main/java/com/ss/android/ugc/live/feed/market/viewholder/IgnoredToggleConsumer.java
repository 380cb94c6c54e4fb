/*
 * Error handler for the visibility-signal subscription in MarketViewHolder; it drops any error it
 * receives and does nothing else.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import io.reactivex.functions.Consumer;

final class IgnoredToggleConsumer implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new IgnoredToggleConsumer();

    private IgnoredToggleConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
