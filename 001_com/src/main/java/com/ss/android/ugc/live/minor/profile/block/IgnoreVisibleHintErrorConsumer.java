/*
 * Shared consumer that drops what it receives. The pager block uses it as the visibility-hint
 * subscription's error handler.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class IgnoreVisibleHintErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new IgnoreVisibleHintErrorConsumer();

    private IgnoreVisibleHintErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
