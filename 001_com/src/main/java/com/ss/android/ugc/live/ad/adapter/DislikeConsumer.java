/*
 * Provides one stateless RxJava Consumer whose accept drops each item, null included.
 */
package com.ss.android.ugc.live.ad.adapter;

import io.reactivex.functions.Consumer;

final class DislikeConsumer implements Consumer {
    static final Consumer EMPTY_CONSUMER = new DislikeConsumer();

    private DislikeConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
