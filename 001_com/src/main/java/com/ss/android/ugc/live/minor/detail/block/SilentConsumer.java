/*
 * Stateless RxJava Consumer with an empty accept, so its one INSTANCE can be shared.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {

    static final Consumer INSTANCE = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
