/*
 * Provides a do-nothing RxJava Consumer through INSTANCE, discarding any value handed to accept.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class VoidConsumer implements Consumer {

    static final Consumer INSTANCE = new VoidConsumer();

    private VoidConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
