/*
 * A single shared RxJava Consumer whose accept ignores every value, so emissions are discarded.
 */
package com.ss.android.ugc.live.detail.comment;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object o) {

    }
}
