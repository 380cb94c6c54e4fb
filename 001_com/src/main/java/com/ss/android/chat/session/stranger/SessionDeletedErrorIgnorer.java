/*
 * Swallows every Throwable. Its single INSTANCE handles errors on the repository's sessionDeleted
 * stream, which StrangerSessionViewModel subscribes to in its constructor.
 */
package com.ss.android.chat.session.stranger;

import io.reactivex.functions.Consumer;

final class SessionDeletedErrorIgnorer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new SessionDeletedErrorIgnorer();

    private SessionDeletedErrorIgnorer() {}

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
