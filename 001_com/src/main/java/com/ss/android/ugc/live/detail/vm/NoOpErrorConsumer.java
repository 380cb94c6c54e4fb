/*
 * Ignores what it receives. showSdcardLottieEffects passes it as the error handler, so playback
 * errors are dropped silently.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpErrorConsumer();
    private NoOpErrorConsumer() {
    }
    @Override
    public void accept(Object t) {
    }
}
