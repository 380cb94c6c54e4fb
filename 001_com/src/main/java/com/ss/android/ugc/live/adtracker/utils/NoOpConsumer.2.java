/*
 * Singleton RxJava Consumer whose accept ignores every value it is given.
 */
package com.ss.android.ugc.live.adtracker.utils;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override
    public void accept(Object obj) {

    }
}
