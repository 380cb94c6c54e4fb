/*
 * Shared do-nothing Consumer singleton, passed as the error handler for the failed-upload remove
 * subscription.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class RemoveNoOpConsumer implements Consumer {
    static final Consumer instance = new RemoveNoOpConsumer();

    private RemoveNoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
