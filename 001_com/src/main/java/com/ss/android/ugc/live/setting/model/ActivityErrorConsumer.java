/*
 * Swallows errors from the activity-resume subscription in SettingServiceImpl.startTT, so a
 * failure there is dropped silently through one shared instance.
 */
package com.ss.android.ugc.live.setting.model;

import io.reactivex.functions.Consumer;

final class ActivityErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new ActivityErrorConsumer();

    private ActivityErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        // ignored
    }
}
