/*
 * Produces the ViewHolderFactory built by FeedItemModule.provideLocationVideoFactory, as a Dagger
 * Factory. get() reads seven providers, for feed data, dislikes, tabs, the video monitor, detail
 * intents, the preload service and city data, and hands the values with the module to the static
 * provideFeedVideoV1Factory, which forwards them and rejects a null result. Unlike
 * FeedAdapterFactory4, the preload service is fetched at once rather than wrapped in a Lazy.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoV1Factory implements Factory<ViewHolderFactory> {
    /**
     * Held directly, so every get() goes through the same module instance.
     */
    private final FeedItemModule module;
    private final Provider<FeedDataManager> feedDataManagerProvider;
    private final Provider<DislikeRepository> dislikeProvider;
    private final Provider<TabRepository> tabProvider;
    private final Provider<FeedVideoMonitor> monitorProvider;
    private final Provider<DetailIntentFactory> detailProvider;
    private final Provider<IPreloadService> preloadServiceProvider;
    private final Provider<CityService> cityProvider;

    @Override
    public ViewHolderFactory get() {
        // Each get() reads every provider afresh and builds nothing itself, so whether calls share
        // the resulting ViewHolderFactory is decided by the module alone.
        return provideFeedVideoV1Factory(this.module, this.feedDataManagerProvider.get(), this.dislikeProvider.get(), this.tabProvider.get(), this.monitorProvider.get(), this.detailProvider.get(), this.preloadServiceProvider.get(), this.cityProvider.get());
    }

    public static FeedVideoV1Factory create(FeedItemModule module, Provider<FeedDataManager> feedDataManagerProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<CityService> cityProvider) {
        return new FeedVideoV1Factory(module, feedDataManagerProvider, dislikeProvider, tabProvider, monitorProvider, detailProvider, preloadServiceProvider, cityProvider);
    }

    /**
     * Throws NullPointerException with the fixed message if provideLocationVideoFactory returns
     * null; the parameter order starts with feedDataManager, unlike FeedLive1Factory, which starts
     * with dislikeRepository.
     */
    public static ViewHolderFactory provideFeedVideoV1Factory(FeedItemModule instance, FeedDataManager feedDataManager, DislikeRepository dislikeRepository, TabRepository tabRepository, FeedVideoMonitor monitor, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, CityService cityService) {
        return Preconditions.checkNotNull(instance.provideLocationVideoFactory(feedDataManager, dislikeRepository, tabRepository, monitor, detailIntentFactory, preloadService, cityService), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the providers without calling them, so no dependency is resolved until get().
     */
    public FeedVideoV1Factory(FeedItemModule module, Provider<FeedDataManager> feedDataManagerProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<CityService> cityProvider) {
        this.module = module;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.dislikeProvider = dislikeProvider;
        this.tabProvider = tabProvider;
        this.monitorProvider = monitorProvider;
        this.detailProvider = detailProvider;
        this.preloadServiceProvider = preloadServiceProvider;
        this.cityProvider = cityProvider;
    }
}
