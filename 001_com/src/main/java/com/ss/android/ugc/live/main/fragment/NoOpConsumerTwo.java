/*
 * Stateless RxJava Consumer ignoring every value it is given; callers share the single INSTANCE.
 */
package com.ss.android.ugc.live.main.fragment;

import io.reactivex.functions.Consumer;

final class NoOpConsumerTwo implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerTwo();

    private NoOpConsumerTwo() {}

    @Override
    public void accept(Object o) {

    }
}
