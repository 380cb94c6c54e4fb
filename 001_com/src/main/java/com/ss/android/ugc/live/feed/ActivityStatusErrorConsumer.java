/*
 * Shared RxJava error handler for FeedFragment's activity-status subscription; accept does nothing
 * with the error.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class ActivityStatusErrorConsumer implements Consumer {
    static final Consumer instance = new ActivityStatusErrorConsumer();

    private ActivityStatusErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
