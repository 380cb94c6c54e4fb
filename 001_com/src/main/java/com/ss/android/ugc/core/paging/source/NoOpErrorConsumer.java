/*
 * Shared Consumer that discards each value it gets; the refresh subscription uses it to swallow
 * errors.
 */
package com.ss.android.ugc.core.paging.source;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {

    static final Consumer instance = new NoOpErrorConsumer();

    @Override
    public void accept(Object t) {
        // no-op
    }

    private NoOpErrorConsumer() {
    }

}
