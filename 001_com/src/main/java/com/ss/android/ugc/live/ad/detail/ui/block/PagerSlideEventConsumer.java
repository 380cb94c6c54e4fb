/*
 * Empty RxJava Consumer singleton; VideoAdDynamicColorActionBlock passes it as the error handler
 * of its pager-slide subscription, swallowing errors.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PagerSlideEventConsumer implements Consumer {
    static final Consumer INSTANCE = new PagerSlideEventConsumer();

    private PagerSlideEventConsumer() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
