/*
 * A single shared RxJava Consumer that ignores every value it receives; the private constructor
 * keeps INSTANCE the only one.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer6 implements Consumer {
    static final Consumer INSTANCE = new EmptyConsumer6();

    private EmptyConsumer6() {
    }

    @Override
    public void accept(Object value) {
    }
}
