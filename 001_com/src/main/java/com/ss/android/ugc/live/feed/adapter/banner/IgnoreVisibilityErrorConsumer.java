/*
 * No-op Consumer singleton used as the visibility signal's error handler, so its errors are
 * dropped.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import io.reactivex.functions.Consumer;

final class IgnoreVisibilityErrorConsumer implements Consumer {
    static final Consumer INSTANCE = new IgnoreVisibilityErrorConsumer();

    private IgnoreVisibilityErrorConsumer() {}

    @Override public void accept(Object o) {
    }
}
