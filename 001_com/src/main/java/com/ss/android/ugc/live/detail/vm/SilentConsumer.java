/*
 * Empty-bodied RxJava consumer shared through INSTANCE; each value passed in is ignored.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new SilentConsumer();

    private SilentConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
