/*
 * Shared consumer that discards every value it receives; one instance serves all callers.
 */
package com.ss.android.ugc.live.follow.publish.model;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {

    static final Consumer NOOP = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public void accept(Object value) {
    }
}
