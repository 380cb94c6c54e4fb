/*
 * Singleton no-op Consumer that AdBottomPaddingBlock uses as the error handler of its
 * FRAGMENT_PRIMARY subscription, so errors there are dropped.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyFragmentPrimaryConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyFragmentPrimaryConsumer();

    private EmptyFragmentPrimaryConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
