/*
 * Error handler for the tap-up subscription that feeds the detector; accept discards the error it
 * receives.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class SingleTapErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new SingleTapErrorConsumer();

    private SingleTapErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
