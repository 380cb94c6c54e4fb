/*
 * Shared singleton RxJava error consumer that accepts any throwable and does nothing with it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class ContainerVisibleErrorHandler implements Consumer{
    static final Consumer instance = new ContainerVisibleErrorHandler();

    private ContainerVisibleErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
