/*
 * Shared stateless RxJava consumer that ignores its argument; the pendant service passes it as an
 * error callback.
 */
package com.ss.android.ugc.live.feed.pendant;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {}

    @Override
    public void accept(Object o) {
        // ignore
    }
}
