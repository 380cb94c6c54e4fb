/*
 * Shared singleton RxJava error consumer for the visible-hint subscription; it accepts any
 * throwable and ignores it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class VisibleHintErrorHandler implements Consumer{
    static final Consumer instance = new VisibleHintErrorHandler();

    private VisibleHintErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
