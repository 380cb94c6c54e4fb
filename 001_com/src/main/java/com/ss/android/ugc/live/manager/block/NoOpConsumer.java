/*
 * A shared RxJava Consumer that ignores every value; the private constructor leaves INSTANCE as
 * the only instance.
 */
package com.ss.android.ugc.live.manager.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {}

    @Override
    public void accept(Object v) {
    //no op
    }

}
