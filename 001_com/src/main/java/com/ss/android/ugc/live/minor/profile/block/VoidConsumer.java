/*
 * Shared, stateless consumer whose accept discards whatever value it is given.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class VoidConsumer implements Consumer {
    static final Consumer INSTANCE = new VoidConsumer();

    private VoidConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
