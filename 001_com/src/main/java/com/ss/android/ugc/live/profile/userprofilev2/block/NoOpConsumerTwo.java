/*
 * Shared RxJava Consumer that ignores its argument; INSTANCE is the single instance, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerTwo implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerTwo();

    private NoOpConsumerTwo() {
    }

    @Override
    public void accept(Object user) {
    }
}
