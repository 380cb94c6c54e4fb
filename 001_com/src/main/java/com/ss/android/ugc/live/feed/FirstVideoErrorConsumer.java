/*
 * Shared RxJava error handler for FeedFragment's first-video subscription; accept does nothing
 * with the error.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class FirstVideoErrorConsumer implements Consumer {
    static final Consumer instance = new FirstVideoErrorConsumer();

    private FirstVideoErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
