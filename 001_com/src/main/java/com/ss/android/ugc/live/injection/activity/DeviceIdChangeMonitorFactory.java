/*
 * Provides a DeviceIdMonitor by calling provideDeviceIdChangeMonitor on the AppModule instance it
 * is built with. The module reference is kept because this provide method is an instance method,
 * unlike the static ones that lets some other factories here hold no module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceIdChangeMonitorFactory implements Factory<DeviceIdMonitor> {
    private final AppModule module;

    public DeviceIdChangeMonitorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DeviceIdMonitor get() {
        return provideDeviceIdChangeMonitor(module);
    }

    public static DeviceIdChangeMonitorFactory create(AppModule module) {
        return new DeviceIdChangeMonitorFactory(module);
    }

    /**
     * Fails with NullPointerException if the module returns null.
     */
    public static DeviceIdMonitor provideDeviceIdChangeMonitor(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDeviceIdChangeMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
