/*
 * An RxJava Consumer singleton that ignores its argument; LiveBrowserActivity passes it as the
 * bind-status stream's error handler.
 */
package com.ss.android.ugc.browser.live.activity;

import io.reactivex.functions.Consumer;

final class NoOpStatusConsumer implements Consumer {

    final static Consumer INSTANCE = new NoOpStatusConsumer();

    private NoOpStatusConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
