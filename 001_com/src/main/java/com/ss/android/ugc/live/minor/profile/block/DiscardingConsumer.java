/*
 * Shared consumer whose accept ignores every value it receives, so it serves as a do-nothing
 * RxJava callback.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class DiscardingConsumer implements Consumer {
    static final Consumer INSTANCE = new DiscardingConsumer();

    private DiscardingConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
        // discard
    }
}
