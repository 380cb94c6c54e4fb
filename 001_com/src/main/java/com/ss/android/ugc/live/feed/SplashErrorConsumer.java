/*
 * Shared RxJava error handler for FeedFragment's splash-lifecycle subscription; accept does
 * nothing with the error.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class SplashErrorConsumer implements Consumer {
    static final Consumer instance = new SplashErrorConsumer();

    private SplashErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
