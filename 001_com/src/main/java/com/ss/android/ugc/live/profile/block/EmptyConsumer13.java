/*
 * Shared do-nothing RxJava Consumer; the single instance is reused because it holds no state.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer13 implements Consumer {
    static final Consumer instance = new EmptyConsumer13();

    private EmptyConsumer13() {
    }

    public void accept(Object value) {
    }
}
