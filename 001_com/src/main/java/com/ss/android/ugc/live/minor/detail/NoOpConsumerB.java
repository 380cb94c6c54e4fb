/*
 * Single shared RxJava Consumer whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.minor.detail;

final class NoOpConsumerB implements io.reactivex.functions.Consumer {
    static final io.reactivex.functions.Consumer instance = new NoOpConsumerB();

    private NoOpConsumerB() {
    }

    @Override
    public void accept(Object obj) {
    }
}
