/*
 * Shared Consumer whose accept ignores every value; the private constructor leaves INSTANCE as its
 * only object.
 */
package com.ss.android.chat.message;

import io.reactivex.functions.Consumer;

final class SilentConsumerI implements Consumer {
    static final Consumer INSTANCE = new SilentConsumerI();

    private SilentConsumerI() {
    }

    @Override
    public void accept(Object object) { //do nothing
    }
}
