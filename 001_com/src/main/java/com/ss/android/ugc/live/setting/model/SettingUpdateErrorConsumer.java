/*
 * Drops errors from the immediate settings refetch in SettingServiceImpl.updateSettingsAfterInit;
 * its one shared instance is reached only through INSTANCE.
 */
package com.ss.android.ugc.live.setting.model;

import io.reactivex.functions.Consumer;

final class SettingUpdateErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new SettingUpdateErrorConsumer();

    private SettingUpdateErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        // ignored
    }
}
