/*
 * Shared do-nothing Consumer: accept ignores every value, and the private constructor leaves
 * INSTANCE as its only object.
 */
package com.ss.android.chat.message;

import io.reactivex.functions.Consumer;

final class SilentConsumerE implements Consumer {
    static final Consumer INSTANCE = new SilentConsumerE();

    private SilentConsumerE() {
    }

    @Override
    public void accept(Object object) { //do nothing
    }
}
