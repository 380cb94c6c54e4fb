/*
 * Single shared RxJava Consumer whose accept ignores every value, reachable only through the
 * static instance.
 */
package com.ss.android.ugc.live.tools.album.ui;

import io.reactivex.functions.Consumer;

/** 空实现 */
final class NoOpConsumerOne implements Consumer {
    static final Consumer instance = new NoOpConsumerOne();

    private NoOpConsumerOne() {
    }

    @Override
    public void accept(Object t) {
    }
}
