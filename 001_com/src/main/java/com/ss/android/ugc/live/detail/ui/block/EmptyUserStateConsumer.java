/*
 * Singleton no-op Consumer that AdBottomPaddingBlock uses as the error handler of its user-state
 * subscription, so errors there are dropped.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyUserStateConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyUserStateConsumer();

    private EmptyUserStateConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
