/*
 * Singleton consumer that drops whatever it receives; used as the error handler for login-state
 * subscriptions, so those failures are ignored.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpThrowableConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpThrowableConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpThrowableConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
