/*
 * Dagger factory that builds HotfixPatch from three providers. Each get() call pulls a value from
 * every provider and constructs a new HotfixPatch, so nothing is cached here. create only wraps
 * the providers, while newInstance builds the patch from values a caller already holds.
 */
package com.ss.android.ugc.live.hotfix;

import android.app.Application;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotfixPatchFactory implements Factory<HotfixPatch> {
    private final Provider<Application> application;

    private final Provider<ActivityMonitor> activityMonitor;

    private final Provider<DeviceIdMonitor> deviceIdMonitor;

    public HotfixPatchFactory(Provider<Application> application,
                              Provider<ActivityMonitor> activityMonitor,
                              Provider<DeviceIdMonitor> deviceIdMonitor) {
        this.application = application;
        this.activityMonitor = activityMonitor;
        this.deviceIdMonitor = deviceIdMonitor;
    }

    @Override
    public HotfixPatch get() {
        // Providers are read when get() runs, not when the factory is built, so the factory can
        // exist before its dependencies do.
        return new HotfixPatch(application.get(), activityMonitor.get(), deviceIdMonitor.get());
    }

    public static HotfixPatchFactory create(Provider<Application> application,
                                            Provider<ActivityMonitor> activityMonitor,
                                            Provider<DeviceIdMonitor> deviceIdMonitor) {
        return new HotfixPatchFactory(application, activityMonitor, deviceIdMonitor);
    }

    /**
     * Proxies {@link HotfixPatch#HotfixPatch(Application, ActivityMonitor, DeviceIdMonitor)}.
     */
    public static HotfixPatch newInstance(Application application,
                                          ActivityMonitor activityMonitor,
                                          DeviceIdMonitor deviceIdMonitor) {
        // Skips the providers entirely and returns a new instance on each call, as get() does.
        return new HotfixPatch(application, activityMonitor, deviceIdMonitor);
    }
}
