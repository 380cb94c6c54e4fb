/*
 * Empty error handler for the recommendation request, so a failure leaves the recommendations
 * unchanged.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpRecommendConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpRecommendConsumer();

    private NoOpRecommendConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
