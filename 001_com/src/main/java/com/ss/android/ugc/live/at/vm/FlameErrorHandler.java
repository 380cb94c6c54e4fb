/*
 * Shared consumer that ignores any error from the flame ranking fetch, so failures produce no
 * message.
 */
package com.ss.android.ugc.live.at.vm;

import io.reactivex.functions.Consumer;

final class FlameErrorHandler implements Consumer {
    static final Consumer instance = new FlameErrorHandler();

    private FlameErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
