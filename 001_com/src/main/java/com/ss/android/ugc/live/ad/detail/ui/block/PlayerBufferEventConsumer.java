/*
 * Empty RxJava Consumer singleton; VideoAdDynamicColorActionBlock passes it as the error handler
 * of its buffer-state subscription, swallowing errors.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayerBufferEventConsumer implements Consumer {
    static final Consumer INSTANCE = new PlayerBufferEventConsumer();

    private PlayerBufferEventConsumer() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
