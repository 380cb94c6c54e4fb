/*
 * Stateless shared Rx error handler that silently drops every Throwable, used by the dispatcher's
 * throttled show stream.
 */
package com.ss.android.ugc.live.detail.moc;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Throwable t) {
        // no-op
    }
}
