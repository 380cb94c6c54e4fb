/*
 * Stateless Consumer that drops each value it receives; callers reuse the single static INSTANCE.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import io.reactivex.functions.Consumer;

final class IgnoringConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new IgnoringConsumer();

    private IgnoringConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
