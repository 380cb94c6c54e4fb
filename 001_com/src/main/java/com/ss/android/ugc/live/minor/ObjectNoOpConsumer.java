/*
 * Another singleton Consumer with an empty accept, shared through INSTANCE; it discards whatever
 * value it receives.
 */
package com.ss.android.ugc.live.minor;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * No op Consumer
 */

final class ObjectNoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new ObjectNoOpConsumer();

    private ObjectNoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
