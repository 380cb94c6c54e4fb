/*
 * Rx consumer that discards any value; the private constructor leaves INSTANCE as the only object.
 */
package com.ss.android.ugc.live.tools.utils;

import io.reactivex.functions.Consumer;

final class EmptyObjectConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyObjectConsumer();

    private EmptyObjectConsumer() {
    }

    @Override
    public void accept(Object t) {

    }

}
