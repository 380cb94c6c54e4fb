/*
 * A Consumer that ignores every value it accepts; NO_OP is its only instance.
 */
package com.ss.android.ugc.live.main;

import io.reactivex.functions.Consumer;

final class NoOpConsumer13 implements Consumer {
    static final Consumer NO_OP = new NoOpConsumer13();

    private NoOpConsumer13() {
    }

    @Override
    public void accept(Object o) {
    }
}
