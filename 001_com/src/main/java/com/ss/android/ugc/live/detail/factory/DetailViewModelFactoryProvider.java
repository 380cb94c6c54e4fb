/*
 * Builds the DetailListViewModelFactory for the detail screen by collecting sixteen dependencies
 * and handing them to DetailActivityModule.provideDetailViewModel. The constructor and create()
 * only store the module and providers. Nothing is resolved until get(), and each call resolves the
 * providers again, so whether instances are shared depends on how each Provider is scoped. The
 * search load-more repository is the one dependency passed as a Lazy rather than an instance, so
 * it is not built until the module's code first asks for it. A null result from the module throws
 * a NullPointerException.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.dislike.DislikeSupport;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.tab.DetailBuryChecker;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.publish.ad.IProfileAdQueryApi;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailViewModelFactoryProvider implements Factory<DetailListViewModelFactory> {
    /**
     * Module whose provideDetailViewModel builds the result; get() passes it to the static helper
     * as the receiver.
     */
    private final DetailActivityModule module;
    /**
     * Resolved on each get() and passed to the module as the feed data manager.
     */
    private final Provider<FeedDataManager> feedServiceProvider;
    private final Provider<NoPagingRepository> noPagingRepositoryProvider;
    private final Provider<DislikeSupport> dislikeStrategyProvider;
    private final Provider<DetailBuryChecker> detailConfigProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<TabRepository> mainTabServiceProvider;
    private final Provider<ILaunchMonitor> launchMonitorProvider;
    /**
     * Holds a FeedConfigHelper provider despite the field name; its value goes to the module under
     * the feedStore parameter.
     */
    private final Provider<FeedConfigHelper> feedStoreProvider;
    private final Provider<DetailStreamFeedRepository> detailStreamFeedRepositoryProvider;
    /**
     * Never resolved directly here; get() wraps it in DoubleCheck.lazy so the repository is
     * created only if the module's code calls get() on the Lazy.
     */
    private final Provider<SearchLoadMoreFeedRepository> searchLoadMoreFeedRepositoryProvider;
    /**
     * Provider of DiffStreamConfig; its resolved value is passed on under the same
     * diffStreamProvider name.
     */
    private final Provider<DiffStreamConfig> diffStreamProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<FollowVideoFeedRepository> followVideoFeedRepositoryProvider;
    private final Provider<LocalItemSource> feedCacheProvider;
    private final Provider<IProfileAdQueryApi> profileAdQueryApiProvider;
    /**
     * Provider of the MocVideoTracker that MocDetailServiceFactory also produces from the same
     * module.
     */
    private final Provider<MocVideoTracker> mocDetailServiceProvider;

    /**
     * Only stores references and calls none of the providers, so constructing this factory never
     * triggers creation of any dependency.
     */
    public DetailViewModelFactoryProvider(DetailActivityModule module, Provider<FeedDataManager> feedServiceProvider, Provider<NoPagingRepository> noPagingRepositoryProvider, Provider<DislikeSupport> dislikeStrategyProvider, Provider<DetailBuryChecker> detailConfigProvider, Provider<IUserCenter> userCenterProvider, Provider<TabRepository> mainTabServiceProvider, Provider<ILaunchMonitor> launchMonitorProvider, Provider<FeedConfigHelper> feedStoreProvider, Provider<DetailStreamFeedRepository> detailStreamFeedRepositoryProvider, Provider<SearchLoadMoreFeedRepository> searchLoadMoreFeedRepositoryProvider, Provider<DiffStreamConfig> diffStreamProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<FollowVideoFeedRepository> followVideoFeedRepositoryProvider, Provider<LocalItemSource> feedCacheProvider, Provider<IProfileAdQueryApi> profileAdQueryApiProvider, Provider<MocVideoTracker> mocDetailServiceProvider) {
        this.module = module;
        this.feedServiceProvider = feedServiceProvider;
        this.noPagingRepositoryProvider = noPagingRepositoryProvider;
        this.dislikeStrategyProvider = dislikeStrategyProvider;
        this.detailConfigProvider = detailConfigProvider;
        this.userCenterProvider = userCenterProvider;
        this.mainTabServiceProvider = mainTabServiceProvider;
        this.launchMonitorProvider = launchMonitorProvider;
        this.feedStoreProvider = feedStoreProvider;
        this.detailStreamFeedRepositoryProvider = detailStreamFeedRepositoryProvider;
        this.searchLoadMoreFeedRepositoryProvider = searchLoadMoreFeedRepositoryProvider;
        this.diffStreamProvider = diffStreamProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.followVideoFeedRepositoryProvider = followVideoFeedRepositoryProvider;
        this.feedCacheProvider = feedCacheProvider;
        this.profileAdQueryApiProvider = profileAdQueryApiProvider;
        this.mocDetailServiceProvider = mocDetailServiceProvider;
    }

    @Override
    public DetailListViewModelFactory get() {
        // All providers except the search one are resolved immediately, in parameter order.
        // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first
        // get(), and then keeps that value. A new Lazy is made on each call here, so that
        // memoization lasts only as long as one view-model factory holds it.
        return provideDetailViewModelFactory(module, feedServiceProvider.get(), noPagingRepositoryProvider.get(), dislikeStrategyProvider.get(), detailConfigProvider.get(), userCenterProvider.get(), mainTabServiceProvider.get(), launchMonitorProvider.get(), feedStoreProvider.get(), detailStreamFeedRepositoryProvider.get(), DoubleCheck.lazy(searchLoadMoreFeedRepositoryProvider), diffStreamProvider.get(), playerManagerProvider.get(), followVideoFeedRepositoryProvider.get(), feedCacheProvider.get(), profileAdQueryApiProvider.get(), mocDetailServiceProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static DetailViewModelFactoryProvider create(DetailActivityModule module, Provider<FeedDataManager> feedServiceProvider, Provider<NoPagingRepository> noPagingRepositoryProvider, Provider<DislikeSupport> dislikeStrategyProvider, Provider<DetailBuryChecker> detailConfigProvider, Provider<IUserCenter> userCenterProvider, Provider<TabRepository> mainTabServiceProvider, Provider<ILaunchMonitor> launchMonitorProvider, Provider<FeedConfigHelper> feedStoreProvider, Provider<DetailStreamFeedRepository> detailStreamFeedRepositoryProvider, Provider<SearchLoadMoreFeedRepository> searchLoadMoreFeedRepositoryProvider, Provider<DiffStreamConfig> diffStreamProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<FollowVideoFeedRepository> followVideoFeedRepositoryProvider, Provider<LocalItemSource> feedCacheProvider, Provider<IProfileAdQueryApi> profileAdQueryApiProvider, Provider<MocVideoTracker> mocDetailServiceProvider) {
        return new DetailViewModelFactoryProvider(module, feedServiceProvider, noPagingRepositoryProvider, dislikeStrategyProvider, detailConfigProvider, userCenterProvider, mainTabServiceProvider, launchMonitorProvider, feedStoreProvider, detailStreamFeedRepositoryProvider, searchLoadMoreFeedRepositoryProvider, diffStreamProvider, playerManagerProvider, followVideoFeedRepositoryProvider, feedCacheProvider, profileAdQueryApiProvider, mocDetailServiceProvider);
    }

    /**
     * Lets callers that already hold resolved values run the same provision without providers. It
     * takes the same sixteen dependencies, with the search repository still as a Lazy.
     */
    public static DetailListViewModelFactory provideDetailViewModelFactory(DetailActivityModule instance, FeedDataManager feedService, NoPagingRepository noPagingRepository, DislikeSupport dislikeStrategy, DetailBuryChecker detailConfig, IUserCenter userCenter, TabRepository mainTabService, ILaunchMonitor launchMonitor, FeedConfigHelper feedStore, DetailStreamFeedRepository detailStreamFeedRepository, Lazy<SearchLoadMoreFeedRepository> searchLoadMoreFeedRepositoryLazy, DiffStreamConfig diffStreamProvider, ListenableMediaPlayer playerManager, FollowVideoFeedRepository followVideoFeedRepository, LocalItemSource feedCache, IProfileAdQueryApi profileAdQueryApi, MocVideoTracker mocDetailService) {
        // Arguments are forwarded to provideDetailViewModel unchanged and in order. A null return
        // makes checkNotNull throw a NullPointerException with this message, so consumers never
        // receive null.
        return Preconditions.checkNotNull(instance.provideDetailViewModel(feedService, noPagingRepository, dislikeStrategy, detailConfig, userCenter, mainTabService, launchMonitor, feedStore, detailStreamFeedRepository, searchLoadMoreFeedRepositoryLazy, diffStreamProvider, playerManager, followVideoFeedRepository, feedCache, profileAdQueryApi, mocDetailService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
