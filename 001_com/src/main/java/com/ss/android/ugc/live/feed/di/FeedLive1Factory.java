/*
 * Produces the ViewHolderFactory that FeedItemModule.provideLocationLiveFactory builds, as a
 * Dagger Factory. get() pulls one value from each of its eight providers, covering dislikes, feed
 * data, tabs, live audio preview, the live service, host config, detail intents and city data, and
 * passes them to the static provideFeedLive1Factory. That method forwards them in the same order
 * to the module and throws if the module hands back null. Nothing is cached here, so each get()
 * yields whatever the module returns for a freshly resolved set of values.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedLive1Factory implements Factory<ViewHolderFactory> {
    /**
     * Module instance whose method does the actual construction; it is held directly rather than
     * through a provider, so the same module serves every call.
     */
    private final FeedItemModule module;
    private final Provider<DislikeRepository> dislikeProvider;
    private final Provider<FeedDataManager> feedDataManagerProvider;
    private final Provider<TabRepository> tabProvider;
    private final Provider<LiveAudioPreviewPresenter> liveProvider;
    private final Provider<IHSLiveService> liveServiceProvider;
    private final Provider<IHSHostConfig> hostConfigProvider;
    private final Provider<DetailIntentFactory> detailProvider;
    private final Provider<CityService> cityProvider;

    @Override
    public ViewHolderFactory get() {
        // All eight providers are read eagerly and in field order before the module runs, so a
        // provider that throws stops the whole call; the arguments match provideFeedLive1Factory's
        // parameters one for one.
        return provideFeedLive1Factory(this.module, this.dislikeProvider.get(), this.feedDataManagerProvider.get(), this.tabProvider.get(), this.liveProvider.get(), this.liveServiceProvider.get(), this.hostConfigProvider.get(), this.detailProvider.get(), this.cityProvider.get());
    }

    /**
     * The name differs from the module method it calls, provideLocationLiveFactory; a
     * NullPointerException with the fixed message is thrown if that method returns null.
     */
    public static ViewHolderFactory provideFeedLive1Factory(FeedItemModule instance, DislikeRepository dislikeRepository, FeedDataManager feedDataManager, TabRepository tabRepository, LiveAudioPreviewPresenter liveAudioPreviewPresenter, IHSLiveService liveService, IHSHostConfig hostConfig, DetailIntentFactory detailIntentFactory, CityService cityService) {
        return Preconditions.checkNotNull(instance.provideLocationLiveFactory(dislikeRepository, feedDataManager, tabRepository, liveAudioPreviewPresenter, liveService, hostConfig, detailIntentFactory, cityService), "Cannot return null from a non-@Nullable @Provides method");
    }

    public FeedLive1Factory(FeedItemModule module, Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedDataManagerProvider, Provider<TabRepository> tabProvider, Provider<LiveAudioPreviewPresenter> liveProvider, Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider, Provider<DetailIntentFactory> detailProvider, Provider<CityService> cityProvider) {
        this.module = module;
        this.dislikeProvider = dislikeProvider;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.tabProvider = tabProvider;
        this.liveProvider = liveProvider;
        this.liveServiceProvider = liveServiceProvider;
        this.hostConfigProvider = hostConfigProvider;
        this.detailProvider = detailProvider;
        this.cityProvider = cityProvider;
    }

    public static FeedLive1Factory create(FeedItemModule module, Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedDataManagerProvider, Provider<TabRepository> tabProvider, Provider<LiveAudioPreviewPresenter> liveProvider, Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider, Provider<DetailIntentFactory> detailProvider, Provider<CityService> cityProvider) {
        return new FeedLive1Factory(module, dislikeProvider, feedDataManagerProvider, tabProvider, liveProvider, liveServiceProvider, hostConfigProvider, detailProvider, cityProvider);
    }
}
