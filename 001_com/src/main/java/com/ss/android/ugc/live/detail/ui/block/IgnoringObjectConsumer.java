/*
 * Singleton RxJava consumer whose accept discards its argument, so passing INSTANCE turns any
 * callback into a no-op.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class IgnoringObjectConsumer implements Consumer {
    /** 默认的空实现 */
    static final Consumer INSTANCE = new IgnoringObjectConsumer();

    private IgnoringObjectConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
