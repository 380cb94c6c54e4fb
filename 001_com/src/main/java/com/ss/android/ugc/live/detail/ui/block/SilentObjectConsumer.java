/*
 * Shared RxJava consumer that silently accepts any object, for subscriptions that need a callback
 * but no reaction.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class SilentObjectConsumer implements Consumer {
    /** 默认的空实现 */
    static final Consumer INSTANCE = new SilentObjectConsumer();

    private SilentObjectConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
