/*
 * Application-scoped Dagger module that wires the feed data layer. A shared String-to-FeedItem
 * cache backs the DetailCenter, which is combined with the item cache, ad cache, feed listener and
 * recall service to build the FeedDataManager. That manager also serves as IFeedDataProvideService
 * and backs the DetailIntentFactory. The module also creates Retrofit services and two
 * FeedItemCache variants that share one DiffStreamConfig. Static methods are called by their
 * Dagger factories without a module instance, while the other methods need a held FeedDataModule,
 * as DiffStreamFactory shows.
 */
package com.ss.android.ugc.live.feed.data;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.ugc.core.cache.DefaultCache;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.ItemCache;
import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi;
import com.ss.android.ugc.live.feed.diffstream.CityStreamCache;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamDelegate;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamStrategyFactory;
import com.ss.android.ugc.live.feed.diffstream.VideoStreamCache;
import com.ss.android.ugc.live.feed.diffstream.model.api.DrawCacheApi;
import com.ss.android.ugc.live.feed.diffstream.model.cache.DrawLocalCache;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedCache;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedItemCache;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.recall.RecallServiceImpl;
import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;
import com.ss.android.ugc.live.feed.repository.FeedSearchRefreshImpl;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;
import com.ss.android.ugc.live.feed.strategy.RelateSearchStrategy;
import com.ss.android.ugc.live.feed.listener.EmptyFeedListener;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.feed.symphony.ISymphonyImageService;
import com.ss.android.ugc.live.feed.symphony.SymphonyImageServiceImpl;
import com.ss.android.ugc.live.feed.symphony.SymphonyInfoProviderImpl;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public class FeedDataModule {
    /**
     * Static, so its factory needs no module instance; the returned DefaultCache is the one that
     * provideDetailCenter wraps.
     */
    @Provides
    @PerApplication
    public static ExtraCache<String, FeedItem> provideFeedItemCache() {
        return new DefaultCache<>();
    }

    @Provides
    @PerApplication
    ISymphonyImageService provideSymphonyImageService() {
        return new SymphonyImageServiceImpl();
    }

    /**
     * Supplies an EmptyFeedListener as the FeedListener handed to FeedDataManagerImpl below.
     */
    @Provides
    @PerApplication
    FeedListener provideFeedListener() {
        return new EmptyFeedListener();
    }

    /**
     * RecallServiceImpl is bound to IRecallService and injected into FeedDataManagerImpl below.
     */
    @Provides
    @PerApplication
    public IRecallService provideRecallService() {
        return new RecallServiceImpl();
    }

    @Provides
    @PerApplication
    FeedSymphony provideSymphonyItemService() {
        return new SymphonyInfoProviderImpl();
    }

    /**
     * No adapter is needed because FeedDataManager extends IFeedDataProvideService; since both
     * bindings are application-scoped, both types resolve to the same manager object.
     */
    @Provides
    @PerApplication
    public IFeedDataProvideService provideFeedDataProvideService(FeedDataManager feedDataManager) {
        return feedDataManager;
    }

    /**
     * Wraps the shared String-to-FeedItem cache; the DetailCenter built here is injected into both
     * the DetailIntentFactory and FeedDataManagerImpl.
     */
    @Provides
    @PerApplication
    public static DetailCenter provideDetailCenter(ExtraCache<String, FeedItem> feedItemCache) {
        return new FeedDataCacheImpl(feedItemCache);
    }

    /**
     * Builds the model on the MediaDetailApi that provideMediaDetailApi creates from Retrofit.
     */
    @Provides
    @PerApplication
    MediaDetailActionModel provideMediaDetailModel(MediaDetailApi mediaDetailApi) {
        return new MediaDetailActionModel(mediaDetailApi);
    }

    @Provides
    @PerApplication
    MediaDetailApi provideMediaDetailApi(ServiceFactory retrofit) {
        return retrofit.create(MediaDetailApi.class);
    }

    @Provides
    @PerApplication
    FeedCacheRemarkApi provideFeedCacheRemarkApi(ServiceFactory retrofit) {
        return retrofit.create(FeedCacheRemarkApi.class);
    }

    /**
     * Adds SINGLE_WITH_ID to a Dagger Map<String, FeedDataKey> under a map key equal to the string
     * it was built from; it is the only unscoped binding in this module.
     */
    @Provides
    @IntoMap
    @StringKey("single_with_id")
    public FeedDataKey provideSingleWithIdDataKey() {
        return FeedDataManager.FeedDataKeys.SINGLE_WITH_ID;
    }

    /**
     * One application-wide DiffStreamDelegate, built on a strategy factory that reads the main
     * TabRepository; both FeedItemCache providers receive this same instance.
     */
    @PerApplication
    @Provides
    public DiffStreamConfig diffStream(TabRepository mainTab) {
        return new DiffStreamDelegate(new DiffStreamStrategyFactory(mainTab));
    }

    /**
     * FeedConfigHelper is implemented by a RelateSearchStrategy over the FeedSearchRefreshImpl
     * supplied by provideItemRepository.
     */
    @Provides
    @PerApplication
    FeedConfigHelper provideFeedListRepository(FeedSearchRefresh repository) {
        return new RelateSearchStrategy(repository);
    }

    @Provides
    @PerApplication
    FeedSearchRefresh provideItemRepository(Context context) {
        return new FeedSearchRefreshImpl(context);
    }

    /**
     * Combines the manager, the shared DetailCenter and the MinorStatusManager, passed as router,
     * into one DetailIntentFactory.
     */
    @Provides
    @PerApplication
    public DetailIntentFactory provideDetailActivityJumper(FeedDataManager manager, DetailCenter detailCenter, MinorStatusManager router) {
        return new DetailIntentFactory(manager, detailCenter, router);
    }

    /**
     * Creates three Retrofit services (DrawCacheApi, MarkUnReadApi, FeedCacheRemarkApi) for
     * DrawLocalCache; because the binding is application-scoped, this runs once per component.
     */
    @Provides
    @PerApplication
    static LocalItemSource provideDrawStreamCache(IPreloadService preloadService, ServiceFactory retrofit, Gson gson,
                                                  TabRepository mainTab) {
        return new DrawLocalCache(preloadService, retrofit.create(DrawCacheApi.class), retrofit.create(MarkUnReadApi.class),
                retrofit.create(FeedCacheRemarkApi.class), gson, mainTab);
    }

    // The city stream keeps no play-count cache.
    @PerApplication
    @CityStreamCache
    @Provides
    FeedCache provideCityStreamCache(ServiceFactory retrofit, ActivityMonitor monitor, LinkDataHelper linkDataHelper,
                                     DiffStreamConfig diffStreamConfig) {
        // The null second argument is the only difference from provideVideoStreamCache; the
        // @CityStreamCache and @VideoStreamCache qualifiers keep the two FeedCache bindings apart.
        return new FeedItemCache(retrofit.create(MarkUnReadApi.class), null, monitor, linkDataHelper, diffStreamConfig);
    }

    /**
     * The ExtraCache<Long, Integer> play cache is not bound in this module. This cache gets the
     * same DiffStreamConfig as the city stream cache.
     */
    @PerApplication
    @VideoStreamCache
    @Provides
    FeedCache provideVideoStreamCache(ServiceFactory retrofit, ExtraCache<Long, Integer> playCache, ActivityMonitor monitor, LinkDataHelper linkDataHelper, DiffStreamConfig config) {
        return new FeedItemCache(retrofit.create(MarkUnReadApi.class), playCache, monitor, linkDataHelper, config);
    }

    /**
     * The FeedDataManager bound here is also exposed as IFeedDataProvideService and passed to
     * DetailIntentFactory; the ItemCache keyed by FeedDataKey comes from outside this module.
     */
    @Provides
    @PerApplication
    public FeedDataManager provideFeedDataManager(ItemCache<FeedDataKey, FeedItem> itemCache, DetailCenter detailCenter,
                                                  FeedAdCache feedAdCache, FeedListener feedListener, IRecallService recallService) {

        return new FeedDataManagerImpl(itemCache, detailCenter, feedAdCache, feedListener, recallService);

    }
}
