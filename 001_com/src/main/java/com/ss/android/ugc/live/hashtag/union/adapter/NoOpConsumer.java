/*
 * Consumer that ignores every value; the private constructor leaves NO_OP as its only instance.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
