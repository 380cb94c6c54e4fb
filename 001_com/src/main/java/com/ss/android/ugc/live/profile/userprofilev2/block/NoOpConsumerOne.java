/*
 * Shared RxJava Consumer that ignores its argument; INSTANCE is the single instance, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerOne implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerOne();

    private NoOpConsumerOne() {
    }

    @Override public void accept(Object throwable) {

    }
}
