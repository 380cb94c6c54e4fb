/*
 * Singleton RxJava error callback for the background status-bar and lite-logging job. It drops
 * each error it receives.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class InitErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new InitErrorConsumer();

    private InitErrorConsumer() {}

    @Override
    public void accept(Object obj) {
        //do nothing, just to catch Exception
    }
}
