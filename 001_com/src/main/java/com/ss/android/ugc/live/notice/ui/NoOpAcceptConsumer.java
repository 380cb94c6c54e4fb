/*
 * Shared singleton RxJava Consumer whose accept ignores every value; the private constructor keeps
 * INSTANCE the only instance.
 */
package com.ss.android.ugc.live.notice.ui;

import io.reactivex.functions.Consumer;

final class NoOpAcceptConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpAcceptConsumer();
    private NoOpAcceptConsumer(){}

    @Override
    public void accept(Object o) {

    }
}
