/*
 * Stateless RxJava Consumer singleton that drops every value; the private constructor keeps
 * INSTANCE unique.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {

    static final Consumer INSTANCE = new SilentConsumer();

    private SilentConsumer() {

    }

    @Override public void accept(Object o) throws Exception {
        // no-op
    }
}
