/*
 * Single shared instance of a consumer whose accept ignores any argument, so each value passed is
 * discarded.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer7 implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreErrorConsumer7();

    private IgnoreErrorConsumer7() {
    }

    public void accept(Object obj) {
    }
}
