/*
 * A single shared RxJava Consumer whose accept ignores every value; the private constructor keeps
 * INSTANCE the only one.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() { }

    @Override
    public void accept(Object t) { }
}
