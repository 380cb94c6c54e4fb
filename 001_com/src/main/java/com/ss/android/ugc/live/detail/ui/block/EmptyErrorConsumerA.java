/*
 * Singleton no-op Consumer whose accept ignores its argument, so an error routed here is dropped
 * silently.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyErrorConsumerA implements Consumer {
    static final Consumer INSTANCE = new EmptyErrorConsumerA();

    private EmptyErrorConsumerA() {
    }

    @Override
    public void accept(Object t) {
    }
}
