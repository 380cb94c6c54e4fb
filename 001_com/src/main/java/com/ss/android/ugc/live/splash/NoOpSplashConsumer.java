/*
 * A single shared RxJava Consumer, held in INSTANCE, that ignores every value it receives.
 */
package com.ss.android.ugc.live.splash;

import io.reactivex.functions.Consumer;

final class NoOpSplashConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpSplashConsumer();

    private NoOpSplashConsumer() {
    }

    @Override
    public void accept(Object arg) {}
}
