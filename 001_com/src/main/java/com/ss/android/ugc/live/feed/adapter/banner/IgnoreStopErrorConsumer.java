/*
 * No-op Consumer singleton used as the stop signal's error handler, so its errors are dropped.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import io.reactivex.functions.Consumer;

final class IgnoreStopErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreStopErrorConsumer();

    private IgnoreStopErrorConsumer() {}

    @Override public void accept(Object o) {
    }
}
