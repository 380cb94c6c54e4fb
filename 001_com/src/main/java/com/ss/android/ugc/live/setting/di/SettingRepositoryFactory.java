/*
 * Creates the settings service by wrapping most of its dependency providers in memoizing Lazy
 * handles and passing them, with three eagerly resolved instances, to the module's provider
 * method. The factory keeps only providers; all resolution happens inside get. Each get call makes
 * new Lazy handles, so the caching they give lasts only as long as the service built from them.
 * The module's result is checked for null before it is returned.
 */
package com.ss.android.ugc.live.setting.di;

import android.content.Context;

import com.bytedance.android.livesdkproxy.settings.SettingCallback;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.setting.api.SettingApi;
import com.ss.android.ugc.live.setting.api.TTSettingApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds twelve fields, the module plus eleven providers, one for each argument of the module
 * method.
 */
public final class SettingRepositoryFactory implements Factory<ISettingService> {
    private final SettingModule module;
    private final Provider<SettingApi> settingApiProvider;
    private final Provider<TTSettingApi> ttSettingApiProvider;
    /**
     * Resolved immediately in get, because the service takes a plain Context rather than a
     * deferred handle.
     */
    private final Provider<Context> contextProvider;
    private final Provider<IUserCenter> userCenterProvider;
    /**
     * Resolved immediately in get as well, unlike the deferred dependencies around it.
     */
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;
    private final Provider<SettingCallback> liveSettingsProvider;
    /**
     * Supplies the AppContext handed to the service under the parameter name paramsProvider.
     */
    private final Provider<AppContext> commonProvider;
    private final Provider<IWSMessageManager> wsMessageManagerProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Resolved immediately in get, which makes it the third and last eager dependency.
     */
    private final Provider<UserExperiment> userExperimentProvider;

    /**
     * Only stores the providers; no dependency is created until get runs.
     */
    public SettingRepositoryFactory(SettingModule module,
                                    Provider<SettingApi> settingApiProvider,
                                    Provider<TTSettingApi> ttSettingApiProvider,
                                    Provider<Context> contextProvider,
                                    Provider<IUserCenter> userCenterProvider,
                                    Provider<ActivityMonitor> activityMonitorProvider,
                                    Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                    Provider<SettingCallback> liveSettingsProvider,
                                    Provider<AppContext> commonProvider,
                                    Provider<IWSMessageManager> wsMessageManagerProvider,
                                    Provider<Gson> gsonProvider,
                                    Provider<UserExperiment> userExperimentProvider) {
        this.module = module;
        this.settingApiProvider = settingApiProvider;
        this.ttSettingApiProvider = ttSettingApiProvider;
        this.contextProvider = contextProvider;
        this.userCenterProvider = userCenterProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
        this.liveSettingsProvider = liveSettingsProvider;
        this.commonProvider = commonProvider;
        this.wsMessageManagerProvider = wsMessageManagerProvider;
        this.gsonProvider = gsonProvider;
        this.userExperimentProvider = userExperimentProvider;
    }

    @Override
    public ISettingService get() {
        // DoubleCheck.lazy wraps a provider so that the first call to get on the handle invokes
        // the provider and every later call returns that same object, with locking so concurrent
        // first calls still see one instance. Because the wrappers are made here, the memoizing
        // lasts for one service instance: calling this get twice yields two services whose Gson
        // handles each resolve gsonProvider separately the first time they are used. The context,
        // activity monitor and user experiment providers are called right away instead, so a
        // failure in one of them stops construction before the service exists.
        return provideSettingRepository(
                module, DoubleCheck.lazy(settingApiProvider),
                DoubleCheck.lazy(ttSettingApiProvider),
                contextProvider.get(),
                DoubleCheck.lazy(userCenterProvider),
                activityMonitorProvider.get(),
                DoubleCheck.lazy(deviceIdMonitorProvider),
                DoubleCheck.lazy(liveSettingsProvider),
                DoubleCheck.lazy(commonProvider),
                DoubleCheck.lazy(wsMessageManagerProvider),
                DoubleCheck.lazy(gsonProvider),
                userExperimentProvider.get());
    }

    /**
     * Static entry point that only forwards the module and the eleven providers to the constructor
     * in the same order.
     */
    public static SettingRepositoryFactory create(SettingModule module,
                                                  Provider<SettingApi> settingApiProvider,
                                                  Provider<TTSettingApi> ttSettingApiProvider,
                                                  Provider<Context> contextProvider,
                                                  Provider<IUserCenter> userCenterProvider,
                                                  Provider<ActivityMonitor> activityMonitorProvider,
                                                  Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                                  Provider<SettingCallback> liveSettingsProvider,
                                                  Provider<AppContext> commonProvider,
                                                  Provider<IWSMessageManager> wsMessageManagerProvider,
                                                  Provider<Gson> gsonProvider,
                                                  Provider<UserExperiment> userExperimentProvider) {
        return new SettingRepositoryFactory(module, settingApiProvider, ttSettingApiProvider, contextProvider, userCenterProvider, activityMonitorProvider, deviceIdMonitorProvider, liveSettingsProvider, commonProvider, wsMessageManagerProvider, gsonProvider, userExperimentProvider);
    }

    /**
     * Static form of the construction step for callers that already hold the Lazy handles and
     * eager instances. It forwards them unchanged to the module. A null result becomes a
     * NullPointerException with the message below, because the module method is not marked
     * nullable.
     */
    public static ISettingService provideSettingRepository(SettingModule instance,
                                                                      Lazy<SettingApi> settingApi,
                                                                      Lazy<TTSettingApi> ttSettingApi,
                                                                      Context context,
                                                                      Lazy<IUserCenter> userCenter,
                                                                      ActivityMonitor activityMonitor,
                                                                      Lazy<DeviceIdMonitor> deviceIdMonitor,
                                                                      Lazy<SettingCallback> liveSettings,
                                                                      Lazy<AppContext> paramsProvider,
                                                                      Lazy<IWSMessageManager> wsMessageManager,
                                                                      Lazy<Gson> gson,
                                                                      UserExperiment userExperiment) {
        return Preconditions.checkNotNull(
                instance.provideSettingRepository(settingApi,
                        ttSettingApi, context, userCenter, activityMonitor,
                        deviceIdMonitor, liveSettings, paramsProvider,
                        wsMessageManager, gson, userExperiment),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
