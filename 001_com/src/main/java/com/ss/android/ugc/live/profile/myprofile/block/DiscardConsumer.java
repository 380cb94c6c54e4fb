/*
 * Shared stateless Consumer that ignores every value it gets, for subscriptions whose emitted
 * items are unused.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import io.reactivex.functions.Consumer;

final class DiscardConsumer implements Consumer {
    static final Consumer INSTANCE = new DiscardConsumer();

    private DiscardConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
