/*
 * Builds the FindSubpageRepository from five dependencies through
 * SubpageModule.FindModule.provideFindSubpageRepository. The constructor or create stores the
 * module and five providers: API, feed data manager, video monitor, item cache and extra cache.
 * Each get pulls one value from every provider in that order and passes them to the static provide
 * method. That method forwards them unchanged to the module and rejects a null result with a
 * NullPointerException, so callers always get a repository or an exception.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.newdiscovery.subpage.api.DiscoverySubpageApi;
import com.ss.android.ugc.live.newdiscovery.subpage.repository.FindSubpageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindSubpageRepositoryModuleFactory implements Factory<FindSubpageRepository> {
  private final SubpageModule.FindModule module;

  private final Provider<DiscoverySubpageApi> apiProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<FeedVideoMonitor> feedVideoMonitorProvider;

  /**
   * The item cache is keyed by FeedDataKey, the same key type as the extra cache below, so both
   * caches are looked up with the same keys.
   */
  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

  private final Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider;

  public FindSubpageRepositoryModuleFactory(SubpageModule.FindModule module,
      Provider<DiscoverySubpageApi> apiProvider, Provider<FeedDataManager> feedDataManagerProvider,
      Provider<FeedVideoMonitor> feedVideoMonitorProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.feedVideoMonitorProvider = feedVideoMonitorProvider;
    this.feedItemCacheProvider = feedItemCacheProvider;
    this.feedExtraCacheProvider = feedExtraCacheProvider;
  }

  @Override
  public FindSubpageRepository get() {
    // All five providers are called on every get; if one of them throws, no repository is built.
    return provideFindSubpageRepository(module, apiProvider.get(), feedDataManagerProvider.get(), feedVideoMonitorProvider.get(), feedItemCacheProvider.get(), feedExtraCacheProvider.get());
  }

  public static FindSubpageRepositoryModuleFactory create(SubpageModule.FindModule module,
      Provider<DiscoverySubpageApi> apiProvider, Provider<FeedDataManager> feedDataManagerProvider,
      Provider<FeedVideoMonitor> feedVideoMonitorProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider) {
    return new FindSubpageRepositoryModuleFactory(module, apiProvider, feedDataManagerProvider, feedVideoMonitorProvider, feedItemCacheProvider, feedExtraCacheProvider);
  }

  public static FindSubpageRepository provideFindSubpageRepository(SubpageModule.FindModule module,
      DiscoverySubpageApi api, FeedDataManager feedDataManager,
      FeedVideoMonitor feedVideoMonitor,
      FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
      ExtraCache<FeedDataKey, Extra> feedExtraCache) {
    // The arguments reach the module in the same order as its parameters, so reordering the
    // providers here would pass the wrong type in the wrong slot.
    return Preconditions.checkNotNull(module.provideFindSubpageRepository(api, feedDataManager, feedVideoMonitor, feedItemCache, feedExtraCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
