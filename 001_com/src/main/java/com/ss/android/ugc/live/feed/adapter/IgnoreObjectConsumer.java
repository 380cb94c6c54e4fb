/*
 * A no-op Consumer with one shared instance; accept ignores its argument, so every value passed in
 * is dropped.
 */
package com.ss.android.ugc.live.feed.adapter;

import io.reactivex.functions.Consumer;

final class IgnoreObjectConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreObjectConsumer();

    private IgnoreObjectConsumer() {
    }

    @Override
    public void accept(Object object) {
    }
}
