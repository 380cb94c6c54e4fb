/*
 * Supplies the IAlertManager binding. Each get call pulls one value from each of seven providers
 * and passes them, with the stored AppModule, to AppModule.provideAlertManager. The factory is
 * built through create. get resolves every dependency eagerly and then delegates to the static
 * provideAlertManager, which rejects a null result. This class does not cache what it returns, so
 * each get call invokes the module method again.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertManagerProvideFactory implements Factory<IAlertManager> {
    /**
     * Needed because AppModule.provideAlertManager is an instance method; the factory can only
     * reach it through this reference.
     */
    private final AppModule module;

    private final Provider<com.ss.android.common.AppContext> appContextProvider;

    private final Provider<IFeedbackSettings> feedbackSettingsProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<IFeedBackService> feedBackServiceProvider;

    private final Provider<AppVersionProvider> appVersionProvider;

    private final Provider<FeedDataManager> feedAdProvider;

    private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;

    public AlertManagerProvideFactory(AppModule module, Provider<com.ss.android.common.AppContext> appContextProvider,
                                      Provider<IFeedbackSettings> feedbackSettingsProvider,
                                      Provider<ActivityMonitor> activityMonitorProvider,
                                      Provider<IFeedBackService> feedBackServiceProvider,
                                      Provider<AppVersionProvider> appVersionProvider,
                                      Provider<FeedDataManager> feedAdProvider,
                                      Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.feedbackSettingsProvider = feedbackSettingsProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.feedBackServiceProvider = feedBackServiceProvider;
        this.appVersionProvider = appVersionProvider;
        this.feedAdProvider = feedAdProvider;
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
    }

    @Override
    public IAlertManager get() {
        // All seven providers are resolved before the module is called, in parameter order. If any
        // provider throws, the module method is never reached.
        return provideAlertManager(module, appContextProvider.get(), feedbackSettingsProvider.get(), activityMonitorProvider.get(), feedBackServiceProvider.get(), appVersionProvider.get(), feedAdProvider.get(), deviceIdMonitorProvider.get());
    }

    public static AlertManagerProvideFactory create(AppModule module, Provider<com.ss.android.common.AppContext> appContextProvider,
                                                Provider<IFeedbackSettings> feedbackSettingsProvider,
                                                Provider<ActivityMonitor> activityMonitorProvider,
                                                Provider<IFeedBackService> feedBackServiceProvider,
                                                Provider<AppVersionProvider> appVersionProvider,
                                                Provider<FeedDataManager> feedAdProvider,
                                                Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
        // create only stores the module and providers; nothing is resolved until get runs.
        return new AlertManagerProvideFactory(module, appContextProvider, feedbackSettingsProvider, activityMonitorProvider, feedBackServiceProvider, appVersionProvider, feedAdProvider, deviceIdMonitorProvider);
    }

    /**
     * Static, so a caller that already holds resolved values can build the alert manager without a
     * factory instance. The module method receives the same arguments in the same order.
     */
    public static IAlertManager provideAlertManager(AppModule instance,
                                                         com.ss.android.common.AppContext appContext, IFeedbackSettings settings, ActivityMonitor activityMonitor, IFeedBackService feedBackService, AppVersionProvider appVersionProvider, FeedDataManager feedDataManager, DeviceIdMonitor deviceIdMonitor) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null, so a null never enters the graph.
        return Preconditions.checkNotNull(instance.provideAlertManager(appContext, settings, activityMonitor, feedBackService, appVersionProvider, feedDataManager, deviceIdMonitor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
