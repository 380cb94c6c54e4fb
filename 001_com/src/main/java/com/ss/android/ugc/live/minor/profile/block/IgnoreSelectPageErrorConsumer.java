/*
 * Shared consumer that drops what it receives. The tab header uses it as the EVENT_SELECT_PAGE
 * subscription's error handler.
 */
package com.ss.android.ugc.live.minor.profile.block;

import io.reactivex.functions.Consumer;

final class IgnoreSelectPageErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new IgnoreSelectPageErrorConsumer();

    private IgnoreSelectPageErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {

    }
}
