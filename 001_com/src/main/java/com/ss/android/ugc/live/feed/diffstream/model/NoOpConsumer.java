/*
 * Consumer that ignores every value; one shared instance discards login-subscription errors.
 */
package com.ss.android.ugc.live.feed.diffstream.model;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer noOp = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
