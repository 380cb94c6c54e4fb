/*
 * Singleton RxJava Consumer whose accept discards its argument; MomentReadCache.init passes it as
 * the error callback.
 */
package com.ss.android.ugc.live.community.moment;

import io.reactivex.functions.Consumer;

final class IgnoreResultConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    @Override
    public void accept(Object t) {

    }
}
