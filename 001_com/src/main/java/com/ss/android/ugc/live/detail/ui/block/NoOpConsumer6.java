/*
 * Singleton Consumer that ignores its input; GuideBlock uses it to drop errors from the render
 * subscription.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer6 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer6();

    private NoOpConsumer6() {
    }

    public void accept(final Object o) {
    }
}
