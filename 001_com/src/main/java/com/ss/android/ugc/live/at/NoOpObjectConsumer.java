/*
 * Singleton Consumer that accepts any value and discards it, reachable only through instance.
 */
package com.ss.android.ugc.live.at;

import io.reactivex.functions.Consumer;

final class NoOpObjectConsumer implements Consumer<Object> {
    static final Consumer<Object> instance = new NoOpObjectConsumer();

    private NoOpObjectConsumer() {
    }


    public void accept(Object t) {
    }
}
