/*
 * Stateless singleton Consumer whose accept ignores every value passed to it.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class ViewErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new ViewErrorConsumer();

    private ViewErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
