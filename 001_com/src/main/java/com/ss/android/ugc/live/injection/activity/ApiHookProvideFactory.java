/*
 * Builds the ApiRequestHandler binding. Its three dependency providers are wrapped in Lazy handles
 * instead of being resolved, and AppModule.provideApiHook is called on the stored module. Because
 * the providers are only wrapped, none of ActivityMonitor, AppContext or IAppUpdater is created
 * while get runs.
 */
package com.ss.android.ugc.live.injection.activity;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.update.IAppUpdater;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiHookProvideFactory implements Factory<ApiRequestHandler> {
    private final AppModule module;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<com.ss.android.common.AppContext> appContextProvider;

    private final Provider<IAppUpdater> appUpdaterProvider;

    public ApiHookProvideFactory(AppModule module, Provider<ActivityMonitor> activityMonitorProvider,
                                 Provider<com.ss.android.common.AppContext> appContextProvider,
                                 Provider<IAppUpdater> appUpdaterProvider) {
        this.module = module;
        this.activityMonitorProvider = activityMonitorProvider;
        this.appContextProvider = appContextProvider;
        this.appUpdaterProvider = appUpdaterProvider;
    }

    @Override
    public ApiRequestHandler get() {
        // DoubleCheck.lazy gives each get call new Lazy wrappers. Each wrapper calls its provider
        // at most once, on the first Lazy.get, and returns that cached value afterwards.
        return provideApiHook(module, DoubleCheck.lazy(activityMonitorProvider), DoubleCheck.lazy(appContextProvider), DoubleCheck.lazy(appUpdaterProvider));
    }

    public static ApiHookProvideFactory create(AppModule module, Provider<ActivityMonitor> activityMonitorProvider,
                                                    Provider<com.ss.android.common.AppContext> appContextProvider,
                                                    Provider<IAppUpdater> appUpdaterProvider) {
        return new ApiHookProvideFactory(module, activityMonitorProvider, appContextProvider, appUpdaterProvider);
    }

    /**
     * Static entry point taking already-wrapped Lazy handles, so callers decide when each
     * dependency is first created.
     */
    public static ApiRequestHandler provideApiHook(AppModule instance,
                                                        Lazy<ActivityMonitor> activityMonitorLazy, Lazy<com.ss.android.common.AppContext> appContextLazy, Lazy<IAppUpdater> appUpdaterLazy) {
        // A null from the module method becomes a NullPointerException here, carrying the message
        // shown.
        return Preconditions.checkNotNull(instance.provideApiHook(activityMonitorLazy, appContextLazy, appUpdaterLazy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
