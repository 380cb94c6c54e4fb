/*
 * A no-op Consumer with one shared instance; accept discards whatever value it is given.
 */
package com.ss.android.ugc.live.feed.adapter;

import io.reactivex.functions.Consumer;

final class IgnoreValueConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreValueConsumer();

    private IgnoreValueConsumer() {
    }

    @Override
    public void accept(Object value) {
    }
}
