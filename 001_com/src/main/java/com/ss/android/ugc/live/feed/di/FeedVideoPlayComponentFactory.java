/*
 * Supplies a FeedVideoPlayComponent by resolving the user center, activity monitor and media
 * player providers. It passes them to provideFeedVideoPlayComponent on the held
 * FeedViewModelModule and rejects a null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.play.FeedVideoPlayComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoPlayComponentFactory implements Factory<FeedVideoPlayComponent> {
    /**
     * Plain module instance used as the receiver of provideFeedVideoPlayComponent; it is not a
     * provider and is never re-resolved.
     */
    private final FeedViewModelModule module;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<ListenableMediaPlayer> playerProvider;

    public FeedVideoPlayComponentFactory(
            FeedViewModelModule module,
            Provider<IUserCenter> userCenterProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<ListenableMediaPlayer> playerProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.playerProvider = playerProvider;
    }

    @Override
    public FeedVideoPlayComponent get() {
        // All three providers are resolved on every call and nothing is kept, so each get() builds
        // a separate component.
        return provideFeedVideoPlayComponent(module, userCenterProvider.get(), activityMonitorProvider.get(), playerProvider.get());
    }

    /**
     * Static equivalent of the constructor; no provider is resolved until get() runs.
     */
    public static FeedVideoPlayComponentFactory create(FeedViewModelModule module, Provider<IUserCenter> userCenterProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<ListenableMediaPlayer> playerProvider) {
        return new FeedVideoPlayComponentFactory(module, userCenterProvider, activityMonitorProvider, playerProvider);
    }

    public static FeedVideoPlayComponent provideFeedVideoPlayComponent(FeedViewModelModule instance, IUserCenter userCenter, ActivityMonitor activityMonitor, ListenableMediaPlayer player) {
        // A null from the module method becomes a NullPointerException carrying this message
        // rather than reaching the caller.
        return Preconditions.checkNotNull(instance.provideFeedVideoPlayComponent(userCenter, activityMonitor, player), "Cannot return null from a non-@Nullable @Provides method");
    }
}
