/*
 * Declares how the application-scoped monitors are built: the feed data-load monitor, the feed
 * video monitor and the pre-profile monitor. Each provider is static and constructs a new
 * implementation object per call, while @PerApplication asks the component to keep a single
 * instance.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;

import com.ss.android.ugc.core.feed.monitor.FeedDataLoadMonitor;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.service.ServiceProvider;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitorImpl;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class MonitorModule {

    @Provides @PerApplication
    public static FeedDataLoadMonitor provideFeedDataLoadMonitor() {
        return new FeedRefreshMonitor();
    }

    @Provides @PerApplication
    public static FeedVideoMonitor provideFeedVVMonitor(ActivityMonitor monitor,
                                                        Lazy<PlayerManager> playerLazy, IUserCenter userCenter,
                                                        ServiceProvider serviceProvider) {
        return new FeedMonitorImpl(monitor, playerLazy, userCenter, serviceProvider);
    }

    @Provides @PerApplication
    public static PreProfileMonitor providePreProfileMonitor() {
        return new PreProfileMonitorImpl();
    }
}
