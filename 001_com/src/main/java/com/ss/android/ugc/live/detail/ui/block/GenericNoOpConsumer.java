/*
 * One shared RxJava consumer that drops whatever it receives, for subscriptions that need a
 * callback slot filled.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class GenericNoOpConsumer implements Consumer {
    /**
     * 对任何值都不处理
     */
    static final Consumer INSTANCE = new GenericNoOpConsumer();

    private GenericNoOpConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
