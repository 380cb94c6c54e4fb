/*
 * Assembles the feed video monitor from four injected providers and hands the result to
 * MonitorModule. The activity monitor, user center and service provider are resolved eagerly on
 * each get(). The player manager is wrapped in a Lazy, so it is looked up only when the monitor
 * first asks for it. create() and the constructor just store the providers, and no monitor is kept
 * between get() calls.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.service.ServiceProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVVMonitorFactory implements Factory<FeedVideoMonitor> {
    private final Provider<ActivityMonitor> monitorProvider;
    private final Provider<PlayerManager> playerLazyProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ServiceProvider> serviceProvider;

    @Override public FeedVideoMonitor get() {
        // DoubleCheck.lazy memoizes the first PlayerManager it obtains, but a fresh Lazy is built
        // on each get(), so that memoization covers one monitor only.
        return provideFeedVVMonitor(monitorProvider.get(), DoubleCheck.lazy(playerLazyProvider), userCenterProvider.get(), serviceProvider.get());
    }

    public static FeedVVMonitorFactory create(Provider<ActivityMonitor> monitorProvider, Provider<PlayerManager> playerLazyProvider, Provider<IUserCenter> userCenterProvider, Provider<ServiceProvider> serviceProvider) {
        return new FeedVVMonitorFactory(monitorProvider, playerLazyProvider, userCenterProvider, serviceProvider);
    }

    /**
     * Usable without a factory instance. It throws NullPointerException if MonitorModule returns
     * null.
     */
    public static FeedVideoMonitor provideFeedVVMonitor(ActivityMonitor monitor, Lazy<PlayerManager> playerLazy, IUserCenter userCenter, ServiceProvider serviceProvider) {
        return Preconditions.checkNotNull(MonitorModule.provideFeedVVMonitor(monitor, playerLazy, userCenter, serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public FeedVVMonitorFactory(Provider<ActivityMonitor> monitorProvider, Provider<PlayerManager> playerLazyProvider, Provider<IUserCenter> userCenterProvider, Provider<ServiceProvider> serviceProvider) {
        this.monitorProvider = monitorProvider;
        this.playerLazyProvider = playerLazyProvider;
        this.userCenterProvider = userCenterProvider;
        this.serviceProvider = serviceProvider;
    }
}
