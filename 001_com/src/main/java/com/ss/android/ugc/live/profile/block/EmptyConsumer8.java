/*
 * Shared do-nothing RxJava Consumer; the single instance is reused because it holds no state.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer8 implements Consumer {
    static final Consumer instance = new EmptyConsumer8();

    private EmptyConsumer8() {
    }

    public void accept(Object value) {
    }
}
