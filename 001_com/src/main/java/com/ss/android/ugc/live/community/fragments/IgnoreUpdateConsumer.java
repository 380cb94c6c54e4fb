/*
 * RxJava Consumer that accepts any object and does nothing; the private constructor leaves
 * INSTANCE as the only one.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class IgnoreUpdateConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreUpdateConsumer();

    private IgnoreUpdateConsumer() {
    }

    @Override
    public void accept(Object t) {
        // do nothing.
    }
}
