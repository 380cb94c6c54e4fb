/*
 * Supplies the two discovery card adapters from the same three inputs: a map from an integer view
 * type to a provider of ViewHolderFactory, a preload service that is resolved lazily, and the
 * FeedDataManager. The included modules are installed wherever this module is installed, so their
 * bindings join the same graph.
 */
package com.ss.android.ugc.live.feed.discovery.adapter.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.di.BannerViewHolderModule;
import com.ss.android.ugc.live.feed.di.FeedViewHolderModule3;
import com.ss.android.ugc.live.feed.di.VideoWithFollowCardModule;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverCardAdapter;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverMomentCardAdapter;
import com.ss.android.ugc.live.feed.market.di.MarketViewHolderModule;
import com.ss.android.ugc.live.ad.feed.viewholder.FeedAdViewHolderModule;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.util.Map;

import javax.inject.Provider;

@Module(includes = {DislikeModule.class, BannerViewHolderModule.class, MarketViewHolderModule.class, FeedAdViewHolderModule.class, VideoWithFollowCardModule.class, FeedViewHolderModule3.class})
public class DiscoveryAdapterModule {

    // Scoped per fragment: repeated requests within one fragment component get the same adapter,
    // while each new fragment component builds its own.
    @PerFragment
    @Provides
    public DiscoverMomentCardAdapter provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactoryMap, Lazy<IPreloadService> lazyPreloadService, FeedDataManager manager) {
        return new DiscoverMomentCardAdapter(viewHolderFactoryMap, lazyPreloadService, manager);
    }

    // Has the same inputs and scope as the method above, so one fragment component can hold one
    // adapter of each type side by side.
    @PerFragment
    @Provides
    public DiscoverCardAdapter provideNormalFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactoryMap, Lazy<IPreloadService> lazyPreloadService, FeedDataManager manager) {
        return new DiscoverCardAdapter(viewHolderFactoryMap,lazyPreloadService,manager);
    }
}
