/*
 * Shared, stateless error consumer that ignores every Throwable, so a failed duet query leaves the
 * existing data unchanged.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import io.reactivex.functions.Consumer;

final class NoOpDuetConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new NoOpDuetConsumer();

    private NoOpDuetConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
