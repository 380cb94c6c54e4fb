/*
 * Singleton no-op Consumer whose accept ignores its argument, so an error routed here is dropped
 * silently.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyErrorConsumerL implements Consumer {
    static final Consumer INSTANCE = new EmptyErrorConsumerL();

    private EmptyErrorConsumerL() {
    }

    @Override
    public void accept(Object t) {
    }
}
