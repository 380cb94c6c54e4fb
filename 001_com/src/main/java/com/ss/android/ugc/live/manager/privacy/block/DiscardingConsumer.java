/*
 * Shared RxJava Consumer that ignores every value; the private constructor keeps INSTANCE the only
 * object.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import io.reactivex.functions.Consumer;

final class DiscardingConsumer implements Consumer {
    static final Consumer INSTANCE = new DiscardingConsumer();

    private DiscardingConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
