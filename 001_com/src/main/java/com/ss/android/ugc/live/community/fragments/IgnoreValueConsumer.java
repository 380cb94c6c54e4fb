/*
 * Singleton no-op Consumer: accept takes any object, including null, and returns without touching
 * it.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class IgnoreValueConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreValueConsumer();

    private IgnoreValueConsumer() {
    }

    @Override
    public void accept(Object t) {
        // do nothing.
    }
}
