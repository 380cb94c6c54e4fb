/*
 * Empty RxJava Consumer singleton; VideoAdDynamicColorActionBlock passes it as the error handler
 * of its play-success subscription, swallowing errors.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlaySuccessEventConsumer implements Consumer {
    static final Consumer INSTANCE = new PlaySuccessEventConsumer();

    private PlaySuccessEventConsumer() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
