/*
 * Shared handler that discards any error from the logout UserSessionImpl starts after it detects
 * an expired session.
 */
package com.ss.android.ugc.live.session;

import io.reactivex.functions.Consumer;

final class SessionExpiredErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new SessionExpiredErrorConsumer();

    private SessionExpiredErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
