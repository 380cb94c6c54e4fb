/*
 * Rx Consumer that ignores every value; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override
    public void accept(Object t) throws Exception {

    }
}
