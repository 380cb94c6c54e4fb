/*
 * Shared handler that silently drops any error from the checkout request UserSessionImpl sends
 * during logout.
 */
package com.ss.android.ugc.live.session;

import io.reactivex.functions.Consumer;

final class CheckoutErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new CheckoutErrorConsumer();

    private CheckoutErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
