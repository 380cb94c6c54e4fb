/*
 * Produces the ViewHolderFactory returned by FeedItemModule.provideVideoV2BViewHolderFactory, as a
 * Dagger Factory. Its dependencies and their order are the same as in FeedVideoV1Factory and
 * FeedVideoV2AFactory; only the module method differs. get() fetches one value from each provider
 * and hands them, with the module, to the static provideFeedVideoV2BFactory, which forwards them
 * and throws if the result is null.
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

public final class FeedVideoV2BFactory implements Factory<ViewHolderFactory> {
    /**
     * Held as a plain reference, so one module instance handles every call.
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
        // Every provider is read on each call, in field order and before the module method runs;
        // IPreloadService is obtained directly rather than through a Lazy, so it is resolved even
        // when the holder factory never touches it.
        return provideFeedVideoV2BFactory(this.module, this.feedDataManagerProvider.get(), this.dislikeProvider.get(), this.tabProvider.get(), this.monitorProvider.get(), this.detailProvider.get(), this.preloadServiceProvider.get(), this.cityProvider.get());
    }

    public static FeedVideoV2BFactory create(FeedItemModule module, Provider<FeedDataManager> feedDataManagerProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<CityService> cityProvider) {
        return new FeedVideoV2BFactory(module, feedDataManagerProvider, dislikeProvider, tabProvider, monitorProvider, detailProvider, preloadServiceProvider, cityProvider);
    }

    /**
     * A null from provideVideoV2BViewHolderFactory is turned into a NullPointerException with the
     * fixed message; any other result is returned unchanged.
     */
    public static ViewHolderFactory provideFeedVideoV2BFactory(FeedItemModule instance, FeedDataManager feedDataManager, DislikeRepository dislikeRepository, TabRepository tabRepository, FeedVideoMonitor monitor, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, CityService cityService) {
        return Preconditions.checkNotNull(instance.provideVideoV2BViewHolderFactory(feedDataManager, dislikeRepository, tabRepository, monitor, detailIntentFactory, preloadService, cityService), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Just records the references; nothing is resolved until get() is called.
     */
    public FeedVideoV2BFactory(FeedItemModule module, Provider<FeedDataManager> feedDataManagerProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<CityService> cityProvider) {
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
