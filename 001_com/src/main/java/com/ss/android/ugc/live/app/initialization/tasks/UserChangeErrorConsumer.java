/*
 * Singleton RxJava error callback for the user login stream in the minor-control task. It drops
 * each error it receives.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class UserChangeErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new UserChangeErrorConsumer();

    private UserChangeErrorConsumer() {}

    @Override
    public void accept(Object obj) {
        //do nothing, just to catch Exception
    }
}
