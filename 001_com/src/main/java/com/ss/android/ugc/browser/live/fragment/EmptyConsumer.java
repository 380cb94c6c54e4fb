/*
 * Shared no-op consumer; LivePlayerCallback passes it as the error handler, so errors from the
 * guide timer are discarded.
 */
package com.ss.android.ugc.browser.live.fragment;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new EmptyConsumer();

    public void accept(Object t) {
    }

    private EmptyConsumer() {
    }
}
