/*
 * Singleton RxJava Consumer that ignores its argument. ReportSystemChannelTask passes it as the
 * error handler for the device-id stream.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
