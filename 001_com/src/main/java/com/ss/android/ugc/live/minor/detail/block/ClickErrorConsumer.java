/*
 * Stateless singleton Consumer whose accept ignores every value; the private constructor leaves
 * INSTANCE as the only instance.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class ClickErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new ClickErrorConsumer();

    private ClickErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
