/*
 * No-op RxJava Consumer shared through INSTANCE, for call sites that must pass a consumer but
 * ignore the value.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class IgnoreResultConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    @Override
    public void accept(Object t) {
        // do nothing.
    }
}
