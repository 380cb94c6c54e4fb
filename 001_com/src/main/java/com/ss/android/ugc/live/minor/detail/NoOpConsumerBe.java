/*
 * Single shared RxJava Consumer whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.minor.detail;

import io.reactivex.functions.Consumer;

final class NoOpConsumerBe implements Consumer {
    static final Consumer instance = new NoOpConsumerBe();

    private NoOpConsumerBe() {
    }

    @Override
    public void accept(Object obj) {
    }
}
