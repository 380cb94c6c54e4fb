/*
 * Builds AppUpdaterImpl from four Dagger providers. get creates a fresh instance on every call,
 * while newInstance takes dependencies that are already resolved.
 */
package com.ss.android.ugc.core.depend.update.updater;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdaterImpl_Factory implements Factory<AppUpdaterImpl> {
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<AppContext> appContextProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;

    @Override // javax.inject.Provider
    public AppUpdaterImpl get() {
        // The DeviceIdMonitor provider is wrapped with DoubleCheck.lazy, so it is resolved only
        // when the Lazy is first read and is then reused.
        return new AppUpdaterImpl(this.contextProvider.get(), this.appContextProvider.get(), this.activityMonitorProvider.get(), DoubleCheck.lazy(this.deviceIdMonitorProvider));
    }

    /**
     * The parameters come in the order Context, AppContext, ActivityMonitor, DeviceIdMonitor,
     * which differs from the field declaration order. The constructor assigns each one to its
     * matching field.
     */
    public static AppUpdaterImpl_Factory create(Provider<Context> provider, Provider<AppContext> provider2, Provider<ActivityMonitor> provider3, Provider<DeviceIdMonitor> provider4) {
        return new AppUpdaterImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static AppUpdaterImpl newInstance(Context context, AppContext appContext, ActivityMonitor activityMonitor, Lazy<DeviceIdMonitor> lazy) {
        return new AppUpdaterImpl(context, appContext, activityMonitor, lazy);
    }

    public AppUpdaterImpl_Factory(Provider<Context> provider, Provider<AppContext> provider2, Provider<ActivityMonitor> provider3, Provider<DeviceIdMonitor> provider4) {
        this.contextProvider = provider;
        this.appContextProvider = provider2;
        this.activityMonitorProvider = provider3;
        this.deviceIdMonitorProvider = provider4;
    }
}
