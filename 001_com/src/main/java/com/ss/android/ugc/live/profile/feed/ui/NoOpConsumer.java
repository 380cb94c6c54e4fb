/*
 * Consumer that discards every value, used here as an error handler so failures are dropped.
 */
package com.ss.android.ugc.live.profile.feed.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer IGNORE = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override
    public void accept(Object o) {
    }
}
