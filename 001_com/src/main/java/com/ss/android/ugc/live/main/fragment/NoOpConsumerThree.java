/*
 * Shared, stateless RxJava Consumer that drops every value; the private constructor keeps INSTANCE
 * unique.
 */
package com.ss.android.ugc.live.main.fragment;

import io.reactivex.functions.Consumer;

final class NoOpConsumerThree implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumerThree();

    private NoOpConsumerThree() {}

    @Override
    public void accept(Object o) {

    }
}
