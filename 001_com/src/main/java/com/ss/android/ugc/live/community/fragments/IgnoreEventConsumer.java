/*
 * Single shared RxJava Consumer whose accept ignores its argument; the private constructor forces
 * use of INSTANCE.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class IgnoreEventConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreEventConsumer();

    private IgnoreEventConsumer() {
    }

    @Override
    public void accept(Object t) {
        // do nothing.
    }
}
