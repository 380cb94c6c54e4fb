/*
 * Supplies a FindSubpageRepository to Dagger by pulling one object from each of five providers and
 * passing them, with the module, to the module's provides method. The constructor and create()
 * only store references, so no dependency is resolved until get() runs. The static proxy is shared
 * by get() and by any caller that already holds the dependencies, and turns a null result into an
 * exception instead of returning it.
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

public final class FindSubpageRepositoryFactory implements Factory<FindSubpageRepository> {
  /**
   * Holds the module instance whose provides method builds the repository; it is passed as the
   * receiver, not as an argument.
   */
  private final SquareDanceModule.SquareDanceFindModule module;

  private final Provider<DiscoverySubpageApi> apiProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<FeedVideoMonitor> monitorProvider;

  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

  private final Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider;

  public FindSubpageRepositoryFactory(SquareDanceModule.SquareDanceFindModule module,
      Provider<DiscoverySubpageApi> apiProvider,
      Provider<FeedDataManager> feedDataManagerProvider, Provider<FeedVideoMonitor> monitorProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.monitorProvider = monitorProvider;
    this.feedItemCacheProvider = feedItemCacheProvider;
    this.feedExtraCacheProvider = feedExtraCacheProvider;
  }

  @Override
  public FindSubpageRepository get() {
    // Each call asks every provider again, so whether the repository receives new or shared
    // objects depends on how those providers are scoped. The five types all differ, so putting
    // them in the wrong order here would not compile.
    return provideFindSubpageRepository(module, apiProvider.get(), feedDataManagerProvider.get(), monitorProvider.get(), feedItemCacheProvider.get(), feedExtraCacheProvider.get());
  }

  public static FindSubpageRepositoryFactory create(SquareDanceModule.SquareDanceFindModule module,
      Provider<DiscoverySubpageApi> apiProvider,
      Provider<FeedDataManager> feedDataManagerProvider, Provider<FeedVideoMonitor> monitorProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider) {
    // Equivalent to the constructor; it does no checks, so null providers only fail later, when
    // get() is called.
    return new FindSubpageRepositoryFactory(module, apiProvider, feedDataManagerProvider, monitorProvider, feedItemCacheProvider, feedExtraCacheProvider);
  }

  /**
   * Proxies {@link SquareDanceModule.SquareDanceFindModule#provideFindSubpageRepository(DiscoverySubpageApi, FeedDataManager, FeedVideoMonitor, FeedItemCache, ExtraCache)}.
   */
  public static FindSubpageRepository provideFindSubpageRepository(SquareDanceModule.SquareDanceFindModule instance, DiscoverySubpageApi api, FeedDataManager feedDataManager, FeedVideoMonitor monitor, FeedItemCache<FeedDataKey, FeedItem> feedItemCache, ExtraCache<FeedDataKey, Extra> extraCache) {
    // A null from the module method throws here with this message, so consumers never receive a
    // null repository.
    return Preconditions.checkNotNull(instance.provideFindSubpageRepository(api, feedDataManager, monitor, feedItemCache, extraCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
