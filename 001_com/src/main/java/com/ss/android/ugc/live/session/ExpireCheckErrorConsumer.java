/*
 * Shared handler that discards any error thrown while UserSessionImpl asks SessionApi whether the
 * session has expired.
 */
package com.ss.android.ugc.live.session;

import io.reactivex.functions.Consumer;

final class ExpireCheckErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new ExpireCheckErrorConsumer();

    private ExpireCheckErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
