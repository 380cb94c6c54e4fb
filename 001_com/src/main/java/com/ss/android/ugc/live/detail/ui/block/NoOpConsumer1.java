/*
 * Singleton Consumer whose accept ignores any argument, so items handed to it are dropped.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer1 implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer1();

    private NoOpConsumer1() {}

    @Override public void accept(Object it) {}
}
