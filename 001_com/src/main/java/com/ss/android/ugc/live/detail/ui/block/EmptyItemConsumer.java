/*
 * Singleton no-op Consumer that AdBottomPaddingBlock uses as the error handler of its FeedItem
 * subscription, so errors there are dropped.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyItemConsumer implements Consumer {
    static final Consumer INSTANCE = new EmptyItemConsumer();

    private EmptyItemConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
