/*
 * Shared handler that silently drops any error from the background check-in request started in
 * UserSessionImpl.
 */
package com.ss.android.ugc.live.session;

import io.reactivex.functions.Consumer;

final class CheckInErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new CheckInErrorConsumer();

    private CheckInErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
