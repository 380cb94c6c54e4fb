/*
 * A Consumer that ignores every value it accepts; NO_OP is its only instance.
 */
package com.ss.android.ugc.live.main;

import io.reactivex.functions.Consumer;

final class NoOpConsumer19 implements Consumer {
    static final Consumer NO_OP = new NoOpConsumer19();

    private NoOpConsumer19() {
    }

    @Override
    public void accept(Object o) {
    }
}
