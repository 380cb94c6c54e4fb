/*
 * Shared, stateless consumer whose accept drops the value it receives without any action.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {
    static final Consumer INSTANCE = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
