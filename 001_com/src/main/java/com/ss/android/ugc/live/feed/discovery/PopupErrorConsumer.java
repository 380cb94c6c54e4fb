/*
 * Singleton RxJava error consumer for the discover popup stream; accept ignores every error it
 * receives.
 */
package com.ss.android.ugc.live.feed.discovery;

import io.reactivex.functions.Consumer;

final class PopupErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new PopupErrorConsumer();

    @Override
    public void accept(Object t) {
    }

    private PopupErrorConsumer() {
    }
}
