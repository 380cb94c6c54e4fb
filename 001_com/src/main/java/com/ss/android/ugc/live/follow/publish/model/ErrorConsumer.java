/*
 * Forwards each throwable it receives to the wrapped emitter's onError, so a failure in an inner
 * subscription ends the outer stream with the same error.
 */
package com.ss.android.ugc.live.follow.publish.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    private final ObservableEmitter emitter;

    private ErrorConsumer(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    static Consumer create(ObservableEmitter emitter) {
        return new ErrorConsumer(emitter);
    }

    @Override
    public void accept(Object throwable) {
        emitter.onError((Throwable) throwable);
    }
}
