/*
 * Empty RxJava Consumer singleton; VideoAdDynamicColorActionBlock passes it as the error handler
 * of its player-pause subscription, swallowing errors.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayerPauseEventConsumer implements Consumer {
    static final Consumer INSTANCE = new PlayerPauseEventConsumer();

    private PlayerPauseEventConsumer() {
    }

    @Override
    public void accept(final Object p1) {
    }
}
