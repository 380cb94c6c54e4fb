/*
 * Shared singleton RxJava error consumer for showInfo subscriptions; it accepts any throwable and
 * ignores it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class ShowInfoErrorHandler implements Consumer{
    static final Consumer instance = new ShowInfoErrorHandler();

    private ShowInfoErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
