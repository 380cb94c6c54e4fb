/*
 * One reusable Consumer instance that drops every item it is given, with no side effects.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer113 implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer113();

    private NoOpConsumer113() {}

    @Override public void accept(Object it) {}
}
