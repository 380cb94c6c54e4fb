/*
 * Shared RxJava Consumer that swallows whatever it is given, without any side effect.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class QuietConsumer implements Consumer {

    static final Consumer INSTANCE = new QuietConsumer();

    private QuietConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
