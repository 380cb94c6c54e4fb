/*
 * A single shared Consumer whose accept does nothing; the view model passes it as its error
 * handler.
 */
package com.ss.android.ugc.live.ad.detail.excitation.repository;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object obj) {
    }
}
