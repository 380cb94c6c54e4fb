/*
 * Shared consumer whose accept does nothing with the value, for use wherever a callback is
 * required.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
        //do nothing
    }
}
