/*
 * Error consumer for the user state subscription that accepts any error and discards it; one
 * shared instance.
 */
package com.ss.android.ugc.live.follow;

import io.reactivex.functions.Consumer;

final class UserStateErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new UserStateErrorConsumer();

    private UserStateErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
