/*
 * Shared stateless onError handler for user state changes; accept drops the error, so the stream
 * ends.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import io.reactivex.functions.Consumer;

final class UserStateErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new UserStateErrorConsumer();

    private UserStateErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
