/*
 * Shared singleton error handler for AppLogInitTask's device-id-changed subscription; accept
 * ignores every error.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import io.reactivex.functions.Consumer;

final class DeviceIdErrorConsumer implements Consumer {
    static final Consumer instance = new DeviceIdErrorConsumer();

    private DeviceIdErrorConsumer() {}

    @Override
    public void accept(Object o) {}
}
