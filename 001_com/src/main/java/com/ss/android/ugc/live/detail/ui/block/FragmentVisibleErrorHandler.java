/*
 * Shared singleton RxJava error consumer that accepts any throwable and ignores it without further
 * action.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class FragmentVisibleErrorHandler implements Consumer{
    static final Consumer instance = new FragmentVisibleErrorHandler();

    private FragmentVisibleErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
