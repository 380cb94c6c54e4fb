/*
 * A consumer that ignores whatever it receives; its shared instance serves as an error handler
 * that drops errors.
 */
package com.ss.android.ugc.live.feed.repository;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    static final Consumer instance = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() { }

    @Override public void accept(Object o) throws Exception { }
}
