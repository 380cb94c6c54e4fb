/*
 * Shared consumer that ignores any error from the at-friend list load, so failures produce no
 * message.
 */
package com.ss.android.ugc.live.at.vm;

import io.reactivex.functions.Consumer;

final class AtListErrorHandler implements Consumer {
    static final Consumer instance = new AtListErrorHandler();

    private AtListErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
