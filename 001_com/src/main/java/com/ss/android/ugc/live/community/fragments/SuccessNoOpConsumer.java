/*
 * Shared do-nothing Consumer singleton, passed as the error handler for the upload-success
 * subscription.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class SuccessNoOpConsumer implements Consumer {
    static final Consumer instance = new SuccessNoOpConsumer();

    private SuccessNoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
