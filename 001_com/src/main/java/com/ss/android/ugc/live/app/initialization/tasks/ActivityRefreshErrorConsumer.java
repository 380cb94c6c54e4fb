/*
 * Singleton RxJava error callback for the location-refresh stream. It drops each error it gets, so
 * RxJava does not hand the error to its global handler.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class ActivityRefreshErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new ActivityRefreshErrorConsumer();

    private ActivityRefreshErrorConsumer() {}

    @Override
    public void accept(Object obj) {
        //do nothing, just to catch Exception
    }
}
