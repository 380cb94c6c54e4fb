/*
 * Shared RxJava Consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer2();

    /**
     * Private, so INSTANCE is the only copy this class makes.
     */
    private NoOpConsumer2() {
    }

    @Override
    public void accept(Object t) {

    }
}
