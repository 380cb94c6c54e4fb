/*
 * Stateless RxJava Consumer that discards every value it gets; reach it only through the shared
 * INSTANCE.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Object t) {
        // do nothing.
    }
}
