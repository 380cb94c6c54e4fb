/*
 * Shared, stateless error consumer that ignores every Throwable, so a failed hashtag query leaves
 * the parsed hashtag in place.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
