/*
 * Consumer that ignores every value, passed where stream errors should be dropped.
 */
package com.ss.android.ugc.live.flame.group.repository;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object object) {

    }
}
