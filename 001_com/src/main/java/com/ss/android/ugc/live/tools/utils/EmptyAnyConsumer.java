/*
 * Rx consumer that ignores whatever it receives; INSTANCE is the one shared object.
 */
package com.ss.android.ugc.live.tools.utils;

import io.reactivex.functions.Consumer;

final class EmptyAnyConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyAnyConsumer();

    private EmptyAnyConsumer() {
    }

    @Override
    public void accept(Object t) {

    }
}
