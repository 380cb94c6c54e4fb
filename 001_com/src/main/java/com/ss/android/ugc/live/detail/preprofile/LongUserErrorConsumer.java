/*
 * Shared stateless error handler for the profile query by numeric user id; it drops each error
 * silently.
 */
package com.ss.android.ugc.live.detail.preprofile;

import io.reactivex.functions.Consumer;

final class LongUserErrorConsumer implements Consumer {
    static final Consumer instance = new LongUserErrorConsumer();

    private LongUserErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
        // ignore
    }
}
