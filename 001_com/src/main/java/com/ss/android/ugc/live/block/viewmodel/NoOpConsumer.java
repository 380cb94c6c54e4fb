/*
 * A consumer that discards whatever it receives. BlockViewModel passes the shared instance as the
 * error handler for user updates.
 */
package com.ss.android.ugc.live.block.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
        static final Consumer INSTANCE = new NoOpConsumer();

        private NoOpConsumer() { }

    @Override public void accept(Object value) {
        // no-op
    }
}
