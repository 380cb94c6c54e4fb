/*
 * Single shared RxJava Consumer whose accept ignores every value, reachable only through the
 * static instance.
 */
package com.ss.android.ugc.live.tools.album.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumerFour implements Consumer {
    static final Consumer instance = new NoOpConsumerFour();

    private NoOpConsumerFour() {
    }

    @Override
    public void accept(Object t) {
    }
}
