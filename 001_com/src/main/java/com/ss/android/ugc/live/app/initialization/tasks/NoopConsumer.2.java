package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

/**
 * Provides a static, reusable instance of a no-operation Consumer for the purpose
 * of subscription.
 */
final class NoopConsumer implements Consumer {
    /**
     * The single shared instance. Used as an onError consumer, it drops errors.
     */
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public void accept(Object t) {

    }
}
