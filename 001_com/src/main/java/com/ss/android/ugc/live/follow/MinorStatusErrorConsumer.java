/*
 * Error consumer for the minor status subscription that accepts any error and discards it; one
 * shared instance.
 */
package com.ss.android.ugc.live.follow;

import io.reactivex.functions.Consumer;

final class MinorStatusErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new MinorStatusErrorConsumer();

    private MinorStatusErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
