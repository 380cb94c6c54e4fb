/*
 * Shared singleton RxJava consumer that silently accepts any object, so one instance serves every
 * subscription that ignores its values.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpObjectConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpObjectConsumer();

    /**
     * Constructor with private scope.
     */
    private NoOpObjectConsumer() {
    }

    @Override
    public void accept(Object obj) {

    }
}
