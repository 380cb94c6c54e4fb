/*
 * Shared RxJava consumer that ignores what it receives; AdOpenHelper passes it as the error
 * handler of the delayed deeplink check.
 */
package com.ss.android.ugc.live.ad.adapter;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> NO_OP = new NoOpConsumer();

    private NoOpConsumer() {

    }

    @Override
    public void accept(Object o) {

    }
}
