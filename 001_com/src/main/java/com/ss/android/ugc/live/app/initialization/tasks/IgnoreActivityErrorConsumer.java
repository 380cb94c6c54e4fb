/*
 * Singleton RxJava Consumer whose accept does nothing. ActivityStatusTask passes it as its error
 * handler, so stream errors are dropped.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class IgnoreActivityErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreActivityErrorConsumer();

    private IgnoreActivityErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
