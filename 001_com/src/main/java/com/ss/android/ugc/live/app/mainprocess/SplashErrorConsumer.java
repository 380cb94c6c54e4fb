/*
 * Stateless singleton used as the onError handler of the app-state subscription; it ignores what
 * it receives.
 */
package com.ss.android.ugc.live.app.mainprocess;

import io.reactivex.functions.Consumer;

final class SplashErrorConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new SplashErrorConsumer();

    private SplashErrorConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
