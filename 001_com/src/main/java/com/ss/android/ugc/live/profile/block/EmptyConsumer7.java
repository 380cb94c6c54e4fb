/*
 * Shared do-nothing RxJava Consumer; the single instance is reused because it holds no state.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer7 implements Consumer {
    static final Consumer instance = new EmptyConsumer7();

    private EmptyConsumer7() {
    }

    public void accept(Object value) {
    }
}
