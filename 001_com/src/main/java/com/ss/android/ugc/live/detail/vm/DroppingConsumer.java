/*
 * RxJava consumer that drops each value unread; its private constructor leaves INSTANCE as the
 * only copy.
 */
package com.ss.android.ugc.live.detail.vm;

import io.reactivex.functions.Consumer;

final class DroppingConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new DroppingConsumer();
    private DroppingConsumer() {
    }
    @Override
    public void accept(Object t) {
    }
}
