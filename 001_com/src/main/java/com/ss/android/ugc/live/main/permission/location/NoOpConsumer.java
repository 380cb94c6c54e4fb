package com.ss.android.ugc.live.main.permission.location;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless Consumer that discards its argument; the location view model uses it to ignore
 * errors.
 */
final class NoOpConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer(){}

    @Override
    public void accept(Object o) {
    }
}
