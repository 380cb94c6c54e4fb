/*
 * Single shared RxJava consumer that takes any object and does nothing, usable wherever a callback
 * is required.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class NoOpObjectConsumer implements Consumer {
    /** 默认的空实现 */
    static final Consumer INSTANCE = new NoOpObjectConsumer();

    private NoOpObjectConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
