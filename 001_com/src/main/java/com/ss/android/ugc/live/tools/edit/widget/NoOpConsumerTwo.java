/*
 * A single shared RxJava Consumer whose accept ignores every value it is given; the private
 * constructor keeps instance the only one.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import io.reactivex.functions.Consumer;

final class NoOpConsumerTwo implements Consumer {
    static final Consumer instance = new NoOpConsumerTwo();

    private NoOpConsumerTwo() {
    }

    @Override
    public void accept(Object o) {
    }
}
