/*
 * Stateless shared Rx error handler that silently drops every Throwable, used by the dispatcher's
 * throttled play stream.
 */
package com.ss.android.ugc.live.detail.moc;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumerAlt implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new NoOpErrorConsumerAlt();

    private NoOpErrorConsumerAlt() {
    }

    @Override
    public void accept(Throwable t) {
        // no-op
    }
}
