package com.ss.android.ugc.live.at;

import io.reactivex.functions.Consumer;

/**
 * A single shared Consumer of Object: INSTANCE discards every object it accepts and keeps no
 * state.
 */
final class NoOpObjectConsumer2 implements Consumer<Object> {
    private NoOpObjectConsumer2() {

    }

    static final Consumer INSTANCE = new NoOpObjectConsumer2();

    @Override
    public void accept(Object t) throws Exception {

    }
}
