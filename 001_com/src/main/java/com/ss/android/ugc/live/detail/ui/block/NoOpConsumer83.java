/*
 * One shared Consumer whose empty accept method ignores the items given to it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer83 implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer83();

    private NoOpConsumer83() {}

    @Override public void accept(Object it) {}
}
