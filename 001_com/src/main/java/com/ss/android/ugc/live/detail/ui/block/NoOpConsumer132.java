/*
 * Reusable Consumer with an empty accept body, so any item or null passes without effect.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer132 implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer132();

    private NoOpConsumer132() {}

    @Override public void accept(Object it) {}
}
