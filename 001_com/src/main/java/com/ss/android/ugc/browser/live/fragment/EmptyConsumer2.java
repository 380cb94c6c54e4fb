/*
 * A shared RxJava Consumer that discards every value; the private constructor leaves INSTANCE as
 * its only object.
 */
package com.ss.android.ugc.browser.live.fragment;

import io.reactivex.functions.Consumer;

final class EmptyConsumer2 implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new EmptyConsumer2();

    private EmptyConsumer2() {
    }

    @Override
    public void accept(Object o) {
        // Ignores the value.
    }
}
