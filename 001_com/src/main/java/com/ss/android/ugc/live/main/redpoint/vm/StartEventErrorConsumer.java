/*
 * Shared stateless onError handler for room start events; accept drops the error, so the stream
 * ends quietly.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class StartEventErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new StartEventErrorConsumer();

    private StartEventErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
