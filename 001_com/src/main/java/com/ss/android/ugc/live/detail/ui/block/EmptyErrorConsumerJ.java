/*
 * Singleton no-op Consumer whose accept ignores its argument, so an error routed here is dropped
 * silently.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyErrorConsumerJ implements Consumer {
    static final Consumer INSTANCE = new EmptyErrorConsumerJ();

    private EmptyErrorConsumerJ() {
    }

    @Override
    public void accept(Object t) {
    }
}
