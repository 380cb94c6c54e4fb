/*
 * RxJava Consumer whose accept ignores its argument; the private constructor keeps INSTANCE as the
 * sole object.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import io.reactivex.functions.Consumer;

final class EmptyAcceptConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new EmptyAcceptConsumer();

    private EmptyAcceptConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
