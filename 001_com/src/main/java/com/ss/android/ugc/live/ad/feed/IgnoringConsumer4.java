/*
 * Shared no-op RxJava Consumer. The private constructor keeps INSTANCE as its only instance, and
 * accept discards every value.
 */
package com.ss.android.ugc.live.ad.feed;

import io.reactivex.functions.Consumer;

final class IgnoringConsumer4 implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new IgnoringConsumer4();

    private IgnoringConsumer4() { }

    @Override
    public void accept(Object o) { }

}
