/*
 * Consumer whose accept has an empty body; reuse INSTANCE because the constructor is private.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
