/*
 * Another stateless RxJava Consumer singleton; accept discards its argument and does nothing at
 * all.
 */
package com.ss.android.ugc.live.adtracker.utils;

import io.reactivex.functions.Consumer;

final class NoOpObjectConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpObjectConsumer();

    private NoOpObjectConsumer() {

    }

    @Override
    public void accept(Object obj) {

    }
}
