/*
 * Stateless RxJava Consumer whose accept ignores its argument, so subscribers using it as a
 * callback do nothing.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer10 implements Consumer {
    static final Consumer instance = new EmptyConsumer10();

    private EmptyConsumer10() {
    }

    public void accept(Object value) {
    }
}
