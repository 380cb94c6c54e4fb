/*
 * An RxJava Consumer singleton that ignores its argument; LiveBrowserActivity passes it as the
 * finish stream's error handler.
 */
package com.ss.android.ugc.browser.live.activity;

import io.reactivex.functions.Consumer;

final class NoOpFinishConsumer implements Consumer {

    final static Consumer INSTANCE = new NoOpFinishConsumer();

    private NoOpFinishConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
