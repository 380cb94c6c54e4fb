/*
 * Shared onError handler that discards every Throwable from the app-state subscription that
 * triggers check-in in UserSessionImpl.
 */
package com.ss.android.ugc.live.session;

import io.reactivex.functions.Consumer;

final class AppStateErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new AppStateErrorConsumer();

    private AppStateErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
