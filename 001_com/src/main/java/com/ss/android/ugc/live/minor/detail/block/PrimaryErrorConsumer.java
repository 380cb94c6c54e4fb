/*
 * Error handler for the FRAGMENT_PRIMARY subscription in DetailGestureBlock; accept discards
 * whatever error arrives.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class PrimaryErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new PrimaryErrorConsumer();

    private PrimaryErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
