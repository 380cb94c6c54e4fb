/*
 * Error handler for the pause/play signal subscription on singleTapSubject; accept discards the
 * error it receives.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class PauseSignalErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new PauseSignalErrorConsumer();

    private PauseSignalErrorConsumer() {
    }

    @Override public void accept(Object o) throws Exception {
    }
}
