/*
 * Single shared RxJava Consumer whose accept ignores every value, reachable only through its
 * static instance.
 */
package com.ss.android.ugc.live.tools.album.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumerTwo implements Consumer {
    static final Consumer instance = new NoOpConsumerTwo();

    private NoOpConsumerTwo() {
    }

    @Override
    public void accept(Object t) {
    }
}
