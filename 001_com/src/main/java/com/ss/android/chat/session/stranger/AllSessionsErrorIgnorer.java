/*
 * An RxJava error consumer that discards every Throwable. Its single shared INSTANCE handles
 * errors on StrangerSessionViewModel's all-sessions subscription.
 */
package com.ss.android.chat.session.stranger;

import io.reactivex.functions.Consumer;

final class AllSessionsErrorIgnorer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new AllSessionsErrorIgnorer();

    private AllSessionsErrorIgnorer() {}

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
