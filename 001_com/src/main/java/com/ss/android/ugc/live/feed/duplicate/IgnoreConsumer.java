/*
 * Singleton RxJava consumer that discards its input; the feed monitor's timer uses it as error
 * handler.
 */
package com.ss.android.ugc.live.feed.duplicate;

import io.reactivex.functions.Consumer;

final class IgnoreConsumer implements Consumer {
    static final Consumer IGNORE_CONSUMER = new IgnoreConsumer();

    private IgnoreConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
