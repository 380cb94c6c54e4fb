/*
 * Shared consumer that ignores whatever it receives; the fragment uses it to drop subscription
 * errors.
 */
package com.ss.android.ugc.live.profile.liverecord;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpConsumer();
    private NoOpConsumer() {}

    @Override
    public void accept(Object o) {
        // empty
    }
}
