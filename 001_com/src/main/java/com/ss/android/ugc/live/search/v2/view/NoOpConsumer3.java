/*
 * Shared, stateless RxJava Consumer whose accept does nothing; it is reached only through INSTANCE
 * because construction is private.
 */
package com.ss.android.ugc.live.search.v2.view;

import io.reactivex.functions.Consumer;

final class NoOpConsumer3 implements Consumer<Object> {
    static final io.reactivex.functions.Consumer<Object> INSTANCE = new NoOpConsumer3();

    private NoOpConsumer3() {
    }

    @Override
    public void accept(Object obj) {
    }
}
