/*
 * Drops errors from the settings refetch that SettingServiceImpl starts after a device or install
 * id appears; one shared instance serves each such subscription.
 */
package com.ss.android.ugc.live.setting.model;

import io.reactivex.functions.Consumer;

final class DeviceIdErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new DeviceIdErrorConsumer();

    private DeviceIdErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        // ignored
    }
}
