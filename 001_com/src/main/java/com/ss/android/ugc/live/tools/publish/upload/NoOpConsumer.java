/*
 * Shared singleton passed to RxJava subscribe calls that need a consumer but should drop whatever
 * arrives.
 */
package com.ss.android.ugc.live.tools.publish.upload;

import io.reactivex.functions.Consumer;

/**
 * Consumer that ignores whatever it receives.
 */
final class NoOpConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
