/*
 * Shared consumer that ignores any error from the flash ranking fetch, so failures produce no
 * message.
 */
package com.ss.android.ugc.live.at.vm;

import io.reactivex.functions.Consumer;

final class FlashErrorHandler implements Consumer {
    static final Consumer instance = new FlashErrorHandler();

    private FlashErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
