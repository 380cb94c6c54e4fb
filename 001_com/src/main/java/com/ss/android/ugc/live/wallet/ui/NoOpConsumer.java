package com.ss.android.ugc.live.wallet.ui;

import io.reactivex.functions.Consumer;

/**
 * This instance of the {@link Consumer} interface does not do anything in its {@code accept(Object)}
 * method. It is intend to ignore the result.
 */
final class NoOpConsumer implements Consumer {
    /**
     * Shared single instance. The private constructor blocks other instances from outside the
     * class.
     */
    final static Consumer NO_OP = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object ignored) {
    }
}
