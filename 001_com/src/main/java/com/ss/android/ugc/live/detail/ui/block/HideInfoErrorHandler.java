/*
 * Shared singleton RxJava error consumer for hideInfo subscriptions; it accepts any throwable and
 * ignores it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class HideInfoErrorHandler implements Consumer{
    static final Consumer instance = new HideInfoErrorHandler();

    private HideInfoErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
