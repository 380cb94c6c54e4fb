/*
 * Shared stateless onError handler for minor status changes; accept drops the error, so the stream
 * ends quietly.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class MinorStatusErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new MinorStatusErrorConsumer();

    private MinorStatusErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
