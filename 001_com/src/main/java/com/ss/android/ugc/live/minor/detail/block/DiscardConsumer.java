/*
 * One stateless RxJava Consumer instance whose accept ignores every item passed in, including
 * null.
 */
package com.ss.android.ugc.live.minor.detail.block;

import io.reactivex.functions.Consumer;

final class DiscardConsumer implements Consumer {

    static final Consumer INSTANCE = new DiscardConsumer();

    private DiscardConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
