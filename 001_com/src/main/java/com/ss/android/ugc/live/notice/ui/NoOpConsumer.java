/*
 * Singleton RxJava Consumer that discards whatever it is given; reuse INSTANCE, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.notice.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();
    private NoOpConsumer(){}

    @Override
    public void accept(Object o) {

    }
}
