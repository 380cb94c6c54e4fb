/*
 * Shared stateless error handler for the profile query by string secUserId, discarding every error
 * passed in.
 */
package com.ss.android.ugc.live.detail.preprofile;

import io.reactivex.functions.Consumer;

final class StringUserErrorConsumer implements Consumer {
    static final Consumer instance = new StringUserErrorConsumer();

    private StringUserErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
        // ignore
    }
}
