/*
 * No-op Consumer singleton used as the start signal's error handler, so its errors are dropped.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import io.reactivex.functions.Consumer;

final class IgnoreStartErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreStartErrorConsumer();

    private IgnoreStartErrorConsumer() {}

    @Override public void accept(Object o) {
    }
}
