/*
 * Final no-op error sink for the TT settings request in SettingServiceImpl.forceUpdateTTSetting,
 * reached after onTTSettingError has already reported the error.
 */
package com.ss.android.ugc.live.setting.model;

import io.reactivex.functions.Consumer;

final class TTSettingErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new TTSettingErrorConsumer();

    private TTSettingErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        // ignored
    }
}
