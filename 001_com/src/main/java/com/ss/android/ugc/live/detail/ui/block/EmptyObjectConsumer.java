/*
 * Shared RxJava consumer whose accept ignores every value; its single INSTANCE fits any place that
 * needs a callback but no action.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class EmptyObjectConsumer implements Consumer {
    /** 默认的空实现 */
    static final Consumer INSTANCE = new EmptyObjectConsumer();

    private EmptyObjectConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }

}
