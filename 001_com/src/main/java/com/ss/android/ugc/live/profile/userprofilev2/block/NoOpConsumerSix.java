/*
 * Shared RxJava Consumer that ignores its argument; INSTANCE is the single instance, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerSix implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerSix();

    private NoOpConsumerSix() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
