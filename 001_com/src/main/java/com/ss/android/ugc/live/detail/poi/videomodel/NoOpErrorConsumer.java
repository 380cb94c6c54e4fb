/*
 * Stateless singleton RxJava Consumer that drops whatever it is given, used as an ignoring error
 * handler.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() { }

    @Override
    public void accept(Object throwable) {
        // no operation
    }

}
