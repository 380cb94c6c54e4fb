/*
 * Shared Consumer that discards every value passed to accept; the private constructor leaves
 * INSTANCE as its only object.
 */
package com.ss.android.chat.message;

import io.reactivex.functions.Consumer;

final class SilentConsumerO implements Consumer {
    static final Consumer INSTANCE = new SilentConsumerO();

    private SilentConsumerO() {
    }

    @Override
    public void accept(Object object) { //do nothing
    }
}
