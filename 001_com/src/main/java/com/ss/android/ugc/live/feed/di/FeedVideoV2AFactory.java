/*
 * Produces the ViewHolderFactory returned by FeedItemModule.provideVideoV2AViewHolderFactory, as a
 * Dagger Factory. It takes the same seven dependencies, in the same order, as FeedVideoV1Factory
 * and FeedVideoV2BFactory, and differs from them only in which module method it calls. get()
 * resolves every provider and passes the values to the static provideFeedVideoV2AFactory, which
 * forwards them and throws if the module returns null.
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

public final class FeedVideoV2AFactory implements Factory<ViewHolderFactory> {
    /**
     * The module is kept as an object, not a provider, so all calls reach one module instance.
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
        // Providers are read in field order, all of them before the module runs; the preload
        // service comes straight from its provider with no Lazy wrapper, so it is resolved on
        // every call whether or not the holder factory uses it.
        return provideFeedVideoV2AFactory(this.module, this.feedDataManagerProvider.get(), this.dislikeProvider.get(), this.tabProvider.get(), this.monitorProvider.get(), this.detailProvider.get(), this.preloadServiceProvider.get(), this.cityProvider.get());
    }

    public static FeedVideoV2AFactory create(FeedItemModule module, Provider<FeedDataManager> feedDataManagerProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<CityService> cityProvider) {
        return new FeedVideoV2AFactory(module, feedDataManagerProvider, dislikeProvider, tabProvider, monitorProvider, detailProvider, preloadServiceProvider, cityProvider);
    }

    /**
     * Calls provideVideoV2AViewHolderFactory on the module; a null from it becomes a
     * NullPointerException carrying the fixed message instead of being passed on.
     */
    public static ViewHolderFactory provideFeedVideoV2AFactory(FeedItemModule instance, FeedDataManager feedDataManager, DislikeRepository dislikeRepository, TabRepository tabRepository, FeedVideoMonitor monitor, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, CityService cityService) {
        return Preconditions.checkNotNull(instance.provideVideoV2AViewHolderFactory(feedDataManager, dislikeRepository, tabRepository, monitor, detailIntentFactory, preloadService, cityService), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the eight references; no provider is called here, so resolution waits until
     * get().
     */
    public FeedVideoV2AFactory(FeedItemModule module, Provider<FeedDataManager> feedDataManagerProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<CityService> cityProvider) {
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
