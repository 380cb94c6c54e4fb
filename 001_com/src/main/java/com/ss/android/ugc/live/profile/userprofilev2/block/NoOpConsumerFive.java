/*
 * Shared RxJava Consumer that discards every value it receives; the private constructor makes
 * INSTANCE its only instance.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerFive implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerFive();

    private NoOpConsumerFive() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
