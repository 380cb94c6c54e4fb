/*
 * Do-nothing Consumer held in INSTANCE; accept discards every value, and the constructor is
 * private.
 */
package com.ss.android.chat.message;

import io.reactivex.functions.Consumer;

final class SilentConsumerK implements Consumer {
    static final Consumer INSTANCE = new SilentConsumerK();

    private SilentConsumerK() {
    }

    @Override
    public void accept(Object object) { //do nothing
    }
}
