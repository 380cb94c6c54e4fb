/*
 * Stateless singleton Consumer: the private constructor leaves INSTANCE as the only object, and
 * accept ignores its argument.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer7 implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer7();

    private NoOpConsumer7() {
    }

    public void accept(final Object o) {
    }
}
