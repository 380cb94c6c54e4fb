/*
 * Empty RxJava Consumer: accept ignores its argument, and the private constructor leaves INSTANCE
 * as the one object to share.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class NoOpConsumer5 implements Consumer<Object> {
    static final io.reactivex.functions.Consumer<Object> INSTANCE = new NoOpConsumer5();

    private NoOpConsumer5() {
    }

    @Override
    public void accept(Object obj) {
    }
}
