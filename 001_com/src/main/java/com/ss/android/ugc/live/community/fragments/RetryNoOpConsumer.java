/*
 * Shared do-nothing Consumer singleton, passed as the error handler for the failed-upload retry
 * subscription.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class RetryNoOpConsumer implements Consumer {
    static final Consumer instance = new RetryNoOpConsumer();

    private RetryNoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
