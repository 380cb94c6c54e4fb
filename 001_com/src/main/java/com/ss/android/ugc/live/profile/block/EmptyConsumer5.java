/*
 * Shared do-nothing RxJava Consumer; the single instance is reused because it holds no state.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer5 implements Consumer {
    static final Consumer instance = new EmptyConsumer5();

    private EmptyConsumer5() {
    }

    public void accept(Object value) {
    }
}
