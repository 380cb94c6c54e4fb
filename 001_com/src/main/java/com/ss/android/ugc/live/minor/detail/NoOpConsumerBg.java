/*
 * Single shared RxJava Consumer whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.minor.detail;

import io.reactivex.functions.Consumer;

final class NoOpConsumerBg implements Consumer {
    static final Consumer instance = new NoOpConsumerBg();

    private NoOpConsumerBg() {
    }

    @Override
    public void accept(Object obj) {
    }
}
