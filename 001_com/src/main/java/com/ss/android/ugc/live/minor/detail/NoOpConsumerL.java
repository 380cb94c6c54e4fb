/*
 * Single shared RxJava Consumer whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.minor.detail;

final class NoOpConsumerL implements io.reactivex.functions.Consumer {
    static final io.reactivex.functions.Consumer instance = new NoOpConsumerL();

    private NoOpConsumerL() {
    }

    @Override
    public void accept(Object obj) {
    }
}
