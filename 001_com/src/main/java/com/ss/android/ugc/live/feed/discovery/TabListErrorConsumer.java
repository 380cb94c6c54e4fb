/*
 * Singleton RxJava error consumer for the feed tab list stream; every error passes without any
 * effect.
 */
package com.ss.android.ugc.live.feed.discovery;

import io.reactivex.functions.Consumer;

final class TabListErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new TabListErrorConsumer();

    @Override
    public void accept(Object t) {
    }

    private TabListErrorConsumer() {
    }
}
