/*
 * An RxJava consumer that drops each error. Its shared INSTANCE handles failures from
 * markAllSessionRead in StrangerSessionViewModel.ignoreUnRead.
 */
package com.ss.android.chat.session.stranger;

import io.reactivex.functions.Consumer;

final class MarkReadErrorIgnorer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new MarkReadErrorIgnorer();

    private MarkReadErrorIgnorer() {}

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
