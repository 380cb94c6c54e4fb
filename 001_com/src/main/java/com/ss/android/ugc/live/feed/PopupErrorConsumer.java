/*
 * Shared RxJava error handler for FeedFragment's popup subscription; accept ignores the error.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class PopupErrorConsumer implements Consumer {
    static final Consumer instance = new PopupErrorConsumer();

    private PopupErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
