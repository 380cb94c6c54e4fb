/*
 * Stateless shared handler that ignores every Throwable; UserSessionImpl passes it as onError for
 * its activity-resume subscription.
 */
package com.ss.android.ugc.live.session;

import io.reactivex.functions.Consumer;

final class ActivityEventErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new ActivityEventErrorConsumer();

    private ActivityEventErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
