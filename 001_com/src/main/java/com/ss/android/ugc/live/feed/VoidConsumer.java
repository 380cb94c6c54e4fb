/*
 * Another no-op RxJava Consumer, exposed as one shared instance whose accept discards its
 * argument.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class VoidConsumer implements Consumer {
    static final Consumer instance = new VoidConsumer();

    private VoidConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
