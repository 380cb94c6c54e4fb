/*
 * A stateless RxJava consumer that ignores every value it receives, shared through one static
 * instance.
 */
package com.ss.android.ugc.live.live.ui;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer EMPTY = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object value) {

    }
}
