/*
 * Consumer that accepts any value and does nothing, shared as one instance through a private
 * constructor.
 */
package com.ss.android.ugc.live.ad.feed;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {

    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
