/*
 * Stateless RxJava Consumer singleton that ignores whatever it receives; the private constructor
 * keeps INSTANCE unique.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class IgnoringConsumer implements Consumer {

    static final Consumer INSTANCE = new IgnoringConsumer();

    private IgnoringConsumer() {

    }

    @Override public void accept(Object s) throws Exception {
        // no-op
    }
}
