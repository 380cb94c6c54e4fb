/*
 * A no-op Consumer with one shared instance. FeedAdapter3 uses it to drop errors from its
 * detail-enter subscription.
 */
package com.ss.android.ugc.live.feed.adapter;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
