/*
 * A single shared RxJava Consumer, held in INSTANCE, that ignores every value it receives.
 */
package com.ss.android.ugc.live.tools;

import io.reactivex.functions.Consumer;

final class IgnoringConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoringConsumer();

    private IgnoringConsumer() {
    }

    @Override
    public void accept(Object arg) {}
}
