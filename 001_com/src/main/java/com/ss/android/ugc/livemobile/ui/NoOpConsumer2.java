/*
 * Single shared RxJava Consumer that ignores every value it accepts; the private constructor keeps
 * it to that one instance.
 */
package com.ss.android.ugc.livemobile.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumer2 implements Consumer {
    static final Consumer instance = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override
    public void accept(Object s) {
    }
}
