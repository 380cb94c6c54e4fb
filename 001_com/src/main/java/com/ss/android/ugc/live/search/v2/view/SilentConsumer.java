/*
 * Rx Consumer whose accept discards its argument; the private constructor leaves INSTANCE as the
 * one shared instance.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override
    public void accept(Object t) throws Exception {

    }
}
