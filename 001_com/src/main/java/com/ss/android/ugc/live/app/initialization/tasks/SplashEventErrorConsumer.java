/*
 * Singleton RxJava error callback for the splash lifecycle stream in the minor-control task. It
 * drops each error it receives.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class SplashEventErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new SplashEventErrorConsumer();

    private SplashEventErrorConsumer() {}

    @Override
    public void accept(Object obj) {
        //do nothing, just to catch Exception
    }
}
