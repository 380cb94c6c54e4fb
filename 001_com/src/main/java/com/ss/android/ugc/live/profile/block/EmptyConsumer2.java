/*
 * Shared do-nothing RxJava Consumer; the single instance is reused because it holds no state.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer2 implements Consumer {
    static final Consumer instance = new EmptyConsumer2();

    private EmptyConsumer2() {
    }

    public void accept(Object value) {
    }
}
