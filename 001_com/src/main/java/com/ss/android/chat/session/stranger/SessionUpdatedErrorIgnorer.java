/*
 * An error consumer that ignores each Throwable. Its shared INSTANCE handles errors on
 * StrangerSessionViewModel's sessionUpdated subscription.
 */
package com.ss.android.chat.session.stranger;

import io.reactivex.functions.Consumer;

final class SessionUpdatedErrorIgnorer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new SessionUpdatedErrorIgnorer();

    private SessionUpdatedErrorIgnorer() {}

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
