/*
 * Singleton RxJava Consumer that drops each value it receives; its private constructor leaves
 * INSTANCE as the only object.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

final class NoopObjectConsumer implements Consumer {
    static final Consumer INSTANCE = new NoopObjectConsumer();

    private NoopObjectConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
