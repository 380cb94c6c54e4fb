/*
 * Stateless RxJava Consumer singleton whose accept discards every value; the private constructor
 * keeps INSTANCE unique.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {

    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {

    }

    @Override public void accept(Object aBoolean) throws Exception {
        // no-op
    }
}
