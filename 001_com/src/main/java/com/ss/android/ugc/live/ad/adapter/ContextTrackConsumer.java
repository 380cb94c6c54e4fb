/*
 * A shared no-op RxJava Consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.ad.adapter;

import io.reactivex.functions.Consumer;

final class ContextTrackConsumer implements Consumer {
    static final Consumer EMPTY_CONSUMER = new ContextTrackConsumer();

    /**
     * Private, so EMPTY_CONSUMER stays the only instance.
     */
    private ContextTrackConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
