/*
 * Empty error handler for the search request, so a failure leaves the results unchanged.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpSearchConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpSearchConsumer();

    private NoOpSearchConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
