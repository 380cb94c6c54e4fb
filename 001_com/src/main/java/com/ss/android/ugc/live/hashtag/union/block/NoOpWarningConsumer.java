/*
 * Shared, stateless raw Consumer that accepts any object and does nothing; its private constructor
 * keeps INSTANCE the only instance.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import io.reactivex.functions.Consumer;

final class NoOpWarningConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpWarningConsumer();

    private NoOpWarningConsumer() {
    }

    @Override
    public void accept(Object data) throws Exception {
    }
}
