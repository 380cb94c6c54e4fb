/*
 * Holds one shared Consumer whose accept does nothing, so passing INSTANCE drops any emitted item
 * unhandled.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class IgnoreSignalConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreSignalConsumer();

    private IgnoreSignalConsumer() {
    }

    @Override
    public void accept(Object t) {
        // do nothing.
    }
}
