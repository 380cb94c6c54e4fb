/*
 * A no-op Consumer with one shared instance. FeedAdapter3 uses it to drop errors from its
 * preload-state subscription.
 */
package com.ss.android.ugc.live.feed.adapter;

import io.reactivex.functions.Consumer;

final class IgnoreStateErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreStateErrorConsumer();

    private IgnoreStateErrorConsumer() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
