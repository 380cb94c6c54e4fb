/*
 * Shared, stateless error consumer that ignores every Throwable, so a failed music query leaves
 * the parsed Music in place.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import io.reactivex.functions.Consumer;

final class NoOpMusicConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new NoOpMusicConsumer();

    private NoOpMusicConsumer() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
