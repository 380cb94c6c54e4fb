/*
 * Shared RxJava error handler for FeedFragment's top-entrance subscription; accept does nothing
 * with the error.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class TopEntranceErrorConsumer implements Consumer {
    static final Consumer instance = new TopEntranceErrorConsumer();

    private TopEntranceErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
