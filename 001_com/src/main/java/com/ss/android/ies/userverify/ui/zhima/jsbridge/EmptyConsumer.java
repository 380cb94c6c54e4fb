/*
 * Shared do-nothing RxJava Consumer; the private constructor makes noOp the sole instance.
 */
package com.ss.android.ies.userverify.ui.zhima.jsbridge;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> noOp = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object any) {
    }
}
