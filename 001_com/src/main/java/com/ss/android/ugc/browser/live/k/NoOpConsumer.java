/*
 * Singleton RxJava Consumer whose accept ignores its argument; it is passed as the at-friend error
 * handler.
 */
package com.ss.android.ugc.browser.live.k;

import io.reactivex.functions.Consumer;

enum NoOpConsumer implements Consumer {

    instance;

    @Override
    public void accept(Object t) {
    }
}
