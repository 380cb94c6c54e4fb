/*
 * Singleton RxJava Consumer that discards each value; it is passed as the media-share error
 * handler.
 */
package com.ss.android.ugc.browser.live.k;

import io.reactivex.functions.Consumer;

enum NoOpObjectConsumer implements Consumer {
    instance;

    @Override
    public void accept(Object t) {

    }
}
