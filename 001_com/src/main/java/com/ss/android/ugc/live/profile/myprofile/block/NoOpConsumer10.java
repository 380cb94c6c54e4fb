/*
 * Shared stateless Consumer whose accept discards its argument, for subscriptions that need no
 * handling of items.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer10 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer10();

    private NoOpConsumer10() {
    }

    @Override
    public void accept(Object ignored) {
    }
}
