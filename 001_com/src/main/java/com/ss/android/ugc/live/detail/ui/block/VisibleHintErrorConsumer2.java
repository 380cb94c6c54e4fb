/*
 * Shared consumer whose accept ignores its argument; SharePopBlock uses it to drop errors from its
 * visible-hint subscription.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class VisibleHintErrorConsumer2 implements Consumer<Object> {
    static final Consumer INSTANCE = new VisibleHintErrorConsumer2();

    private VisibleHintErrorConsumer2() {
    }

    public void accept(Object obj) {
    }
}
