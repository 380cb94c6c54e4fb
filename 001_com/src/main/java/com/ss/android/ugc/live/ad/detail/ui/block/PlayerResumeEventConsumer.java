/*
 * Empty RxJava Consumer singleton; VideoAdDynamicColorActionBlock passes it as the error handler
 * of its player-resume subscription, swallowing errors.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayerResumeEventConsumer implements Consumer {
    static final Consumer INSTANCE = new PlayerResumeEventConsumer();

    private PlayerResumeEventConsumer() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
