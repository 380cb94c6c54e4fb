/*
 * Builds the IFeedRepository by forwarding sixteen dependencies to
 * LocationFeedModule.provideFeedRepository. The constructor and create only store the providers.
 * get() resolves fourteen of them at once, wraps FeedApi and MarkUnReadApi in Dagger Lazy handles,
 * and passes everything to the static provideFeedRepository. The repository therefore receives
 * handles for those two APIs and resolves each only when it first calls get() on it. A null result
 * from the module is rejected with a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryFactory2 implements Factory<IFeedRepository> {
   private final LocationFeedModule module;
   /**
    * Despite its name, this yields the FeedDataManager that becomes the module's feedData
    * argument.
    */
   private final Provider<FeedDataManager> adProvider;
   /**
    * Not resolved in get(); it is wrapped with DoubleCheck.lazy so FeedApi is created on the
    * repository's first use.
    */
   private final Provider<FeedApi> apiProvider;
   /**
    * Like apiProvider, this is wrapped lazily rather than resolved in get().
    */
   private final Provider<MarkUnReadApi> markUnReadApiProvider;
   private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;
   private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;
   private final Provider<MarkReadStrategy> markReadProvider;
   /**
    * A second ExtraCache, with Long keys and Integer values, separate from extraCacheProvider and
    * passed as unreadCountCache.
    */
   private final Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider;
   private final Provider<IUserCenter> userCenterProvider;
   private final Provider<FeedVideoMonitor> monitorProvider;
   private final Provider<DiffStreamConfig> diffStreamProvider;
   private final Provider<FeedSymphony> symphonyProvider;
   /**
    * Despite its name, this yields the FeedConfigHelper passed to the module as configHelper.
    */
   private final Provider<FeedConfigHelper> dataProvider;
   /**
    * Yields the MinorStatusManager passed as minorStatusManager.
    */
   private final Provider<MinorStatusManager> serviceProvider;
   private final Provider<IRecallService> recallServiceProvider;
   /**
    * Yields the CityService passed as cityService.
    */
   private final Provider<CityService> cityDataProvider;
   /**
    * Despite its name, this yields the LinkDataHelper passed to the module as linkDataHelper.
    */
   private final Provider<LinkDataHelper> adFeedProvider;

   public FeedRepositoryFactory2(LocationFeedModule module, Provider<FeedDataManager> adProvider, Provider<FeedApi> apiProvider, Provider<MarkUnReadApi> markUnReadApiProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider, Provider<MarkReadStrategy> markReadProvider, Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider, Provider<IUserCenter> userCenterProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DiffStreamConfig> diffStreamProvider, Provider<FeedSymphony> symphonyProvider, Provider<FeedConfigHelper> dataProvider, Provider<MinorStatusManager> serviceProvider, Provider<IRecallService> recallServiceProvider, Provider<CityService> cityDataProvider, Provider<LinkDataHelper> adFeedProvider) {
      this.module = module;
      this.adProvider = adProvider;
      this.apiProvider = apiProvider;
      this.markUnReadApiProvider = markUnReadApiProvider;
      this.extraCacheProvider = extraCacheProvider;
      this.feedItemCacheProvider = feedItemCacheProvider;
      this.markReadProvider = markReadProvider;
      this.unreadCountCacheProvider = unreadCountCacheProvider;
      this.userCenterProvider = userCenterProvider;
      this.monitorProvider = monitorProvider;
      this.diffStreamProvider = diffStreamProvider;
      this.symphonyProvider = symphonyProvider;
      this.dataProvider = dataProvider;
      this.serviceProvider = serviceProvider;
      this.recallServiceProvider = recallServiceProvider;
      this.cityDataProvider = cityDataProvider;
      this.adFeedProvider = adFeedProvider;
   }

   public static FeedRepositoryFactory2 create(LocationFeedModule module, Provider<FeedDataManager> adProvider, Provider<FeedApi> apiProvider, Provider<MarkUnReadApi> markUnReadApiProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider, Provider<MarkReadStrategy> markReadProvider, Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider, Provider<IUserCenter> userCenterProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<DiffStreamConfig> diffStreamProvider, Provider<FeedSymphony> symphonyProvider, Provider<FeedConfigHelper> dataProvider, Provider<MinorStatusManager> serviceProvider, Provider<IRecallService> recallServiceProvider, Provider<CityService> cityDataProvider, Provider<LinkDataHelper> adFeedProvider) {
      return new FeedRepositoryFactory2(module, adProvider, apiProvider, markUnReadApiProvider, extraCacheProvider, feedItemCacheProvider, markReadProvider, unreadCountCacheProvider, userCenterProvider, monitorProvider, diffStreamProvider, symphonyProvider, dataProvider, serviceProvider, recallServiceProvider, cityDataProvider, adFeedProvider);
   }

   /**
    * The parameter order mirrors LocationFeedModule.provideFeedRepository, and arguments are bound
    * by position. feedApi and markUnReadApi arrive as Lazy, so the module gets handles instead of
    * instances. Preconditions.checkNotNull throws if the module returns null.
    */
   public static IFeedRepository provideFeedRepository(LocationFeedModule module, FeedDataManager feedData, Lazy<FeedApi> feedApi, Lazy<MarkUnReadApi> markUnReadApi, ExtraCache<FeedDataKey, Extra> extraCache, FeedItemCache<FeedDataKey, FeedItem> feedItemCache, MarkReadStrategy markReadStrategy, ExtraCache<Long, Integer> unreadCountCache, IUserCenter userCenter, FeedVideoMonitor monitor, DiffStreamConfig diffStreamConfig, FeedSymphony symphony, FeedConfigHelper configHelper, MinorStatusManager minorStatusManager, IRecallService recallService, CityService cityService, LinkDataHelper linkDataHelper) {
      return Preconditions.checkNotNull(module.provideFeedRepository(feedData, feedApi, markUnReadApi, extraCache, feedItemCache, markReadStrategy, unreadCountCache, userCenter, monitor, diffStreamConfig, symphony, configHelper, minorStatusManager, recallService, cityService, linkDataHelper), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IFeedRepository get() {
      // DoubleCheck.lazy wraps a provider so the first get() on the Lazy resolves it and later
      // calls return that same instance. Each call of this get() makes new Lazy handles, so two
      // repositories built here do not share cached API instances through them. The remaining
      // fourteen providers are each asked once per call.
      return provideFeedRepository(this.module, this.adProvider.get(), DoubleCheck.lazy(this.apiProvider), DoubleCheck.lazy(this.markUnReadApiProvider), this.extraCacheProvider.get(), this.feedItemCacheProvider.get(), this.markReadProvider.get(), this.unreadCountCacheProvider.get(), this.userCenterProvider.get(), this.monitorProvider.get(), this.diffStreamProvider.get(), this.symphonyProvider.get(), this.dataProvider.get(), this.serviceProvider.get(), this.recallServiceProvider.get(), this.cityDataProvider.get(), this.adFeedProvider.get());
   }
}
