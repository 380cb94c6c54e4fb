/*
 * Supplies IAppUpdater. It resolves the Context, AppContext and ActivityMonitor from their
 * providers, wraps the DeviceIdMonitor provider in a Lazy, and then calls the static
 * AppModule.bindAppUpdater. Because that module method is static, this factory holds no AppModule,
 * and create takes only the four providers.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.update.IAppUpdater;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdaterProvideFactory implements Factory<IAppUpdater> {
    private final Provider<Context> contextProvider;

    private final Provider<com.ss.android.common.AppContext> appContextProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;

    public AppUpdaterProvideFactory(
            Provider<Context> contextProvider,
            Provider<com.ss.android.common.AppContext> appContextProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
    }

    @Override
    public IAppUpdater get() {
        // Three dependencies are resolved eagerly in argument order. The device-id monitor is only
        // wrapped, so it is not created until the updater first asks for it, and each get call
        // builds a new Lazy.
        return bindAppUpdater(contextProvider.get(), appContextProvider.get(), activityMonitorProvider.get(), DoubleCheck.lazy(deviceIdMonitorProvider));
    }

    public static AppUpdaterProvideFactory create(
            Provider<Context> contextProvider,
            Provider<com.ss.android.common.AppContext> appContextProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
        return new AppUpdaterProvideFactory(
                contextProvider, appContextProvider, activityMonitorProvider, deviceIdMonitorProvider);
    }

    /**
     * Proxies {@link com.ss.android.ugc.live.injection.activity.AppModule#bindAppUpdater(Context,com.ss.android.common.AppContext,ActivityMonitor,Lazy)}.
     */
    public static IAppUpdater bindAppUpdater(Context context, com.ss.android.common.AppContext appContext,
                                             ActivityMonitor activityMonitor, Lazy<DeviceIdMonitor> deviceIdMonitorLazy) {
        // A null from AppModule.bindAppUpdater throws NullPointerException with this message
        // instead of being returned.
        return Preconditions.checkNotNull(
                AppModule.bindAppUpdater(context, appContext, activityMonitor, deviceIdMonitorLazy),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
