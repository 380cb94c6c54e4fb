/*
 * Fills a LiteApplication's dependency fields from six providers. injectMembers resolves the
 * Android injector and the feedback service at once through get(), and wraps the other four
 * providers in DoubleCheck.lazy, so those objects are built only when the application first calls
 * get() on the Lazy. The static inject methods each assign one field, and they can also be called
 * on their own without an injector instance.
 */
package com.ss.android.ugc.live;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LiteApplicationMembersInjector implements MembersInjector<LiteApplication> {
    /**
     * The fields hold providers, not instances, so nothing is resolved until injectMembers runs.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<IFeedBackService> feedBackService;
    private final Provider<ILaunchMonitor> launchMonitor;
    private final Provider<ActivityMonitor> activityMonitor;
    private final Provider<FeedDataManager> feedDataManager;
    private final Provider<ISettingService> settingService;

    public LiteApplicationMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<IFeedBackService> feedBackService, Provider<ILaunchMonitor> launchMonitor, Provider<ActivityMonitor> activityMonitor, Provider<FeedDataManager> feedDataManager, Provider<ISettingService> settingService) {
        this.androidInjector = androidInjector;
        this.feedBackService = feedBackService;
        this.launchMonitor = launchMonitor;
        this.activityMonitor = activityMonitor;
        this.feedDataManager = feedDataManager;
        this.settingService = settingService;
    }

    /**
     * Static factory that does the same as the constructor and returns the instance typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<LiteApplication> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<IFeedBackService> feedBackService, Provider<ILaunchMonitor> launchMonitor, Provider<ActivityMonitor> activityMonitor, Provider<FeedDataManager> feedDataManager, Provider<ISettingService> settingService) {
        return new LiteApplicationMembersInjector(androidInjector, feedBackService, launchMonitor, activityMonitor, feedDataManager, settingService);
    }

    @Override
    public void injectMembers(LiteApplication instance) {
        // get() runs on every injectMembers call, so injecting twice asks each eager provider for
        // a value again.
        injectAndroidInjector(instance, this.androidInjector.get());
        injectFeedBackService(instance, this.feedBackService.get());
        // DoubleCheck.lazy calls the provider at most once per returned Lazy and caches the
        // result, so startup does not pay for building the monitor until it is used.
        injectLaunchMonitor(instance, DoubleCheck.lazy(this.launchMonitor));
        injectActivityMonitor(instance, DoubleCheck.lazy(this.activityMonitor));
        injectFeedDataManager(instance, DoubleCheck.lazy(this.feedDataManager));
        injectSettingService(instance, DoubleCheck.lazy(this.settingService));
    }

    public static void injectAndroidInjector(LiteApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectFeedBackService(LiteApplication instance, IFeedBackService feedBackService) {
        instance.feedBackService = feedBackService;
    }

    public static void injectLaunchMonitor(LiteApplication instance, Lazy<ILaunchMonitor> launchMonitor) {
        instance.launchMonitor = launchMonitor;
    }

    public static void injectActivityMonitor(LiteApplication instance, Lazy<ActivityMonitor> activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    /**
     * The value is written to the field named feedManager, not feedDataManager.
     */
    public static void injectFeedDataManager(LiteApplication instance, Lazy<FeedDataManager> feedDataManager) {
        instance.feedManager = feedDataManager;
    }

    public static void injectSettingService(LiteApplication instance, Lazy<ISettingService> settingService) {
        instance.settingService = settingService;
    }
}
