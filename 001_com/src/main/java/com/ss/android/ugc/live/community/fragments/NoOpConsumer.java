/*
 * Shared do-nothing Consumer singleton, passed as the error handler for the video-publish
 * subscription.
 */
package com.ss.android.ugc.live.community.fragments;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
