/*
 * Singleton Consumer that ignores its input; GuideBlock uses it to drop errors from the
 * primary-fragment subscription.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer5 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer5();

    private NoOpConsumer5() {
    }

    public void accept(final Object o) {
    }
}
