/*
 * Shared RxJava consumer that ignores every value, for callbacks that must exist but do nothing.
 */
package com.ss.android.ugc.live.tools.poi.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    private NoOpConsumer() {

    }

    static final Consumer INSTANCE = new NoOpConsumer();

    @Override
    public void accept(Object o) {

    }
}
