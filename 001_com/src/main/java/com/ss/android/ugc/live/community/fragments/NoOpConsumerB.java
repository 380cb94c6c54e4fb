/*
 * Shared RxJava Consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class NoOpConsumerB implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerB();

    /**
     * Private, so INSTANCE is the only copy this class makes.
     */
    private NoOpConsumerB() {
    }

    @Override
    public void accept(Object t) {

    }
}
