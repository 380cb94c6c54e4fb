/*
 * Assembles the FindFeedRepository from five inputs: the FindFeedApi, a FeedDataManager, a
 * FeedVideoMonitor, and two caches keyed by FeedDataKey. One cache stores FeedItem values and the
 * other Extra values. get() resolves every input through its provider and hands all five to
 * FindFeedDataModule.provideFindFeedRepository. The resulting repository is the input type that
 * FindSubpageViewModelFactory needs.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.newdiscovery.feed.api.FindFeedApi;
import com.ss.android.ugc.live.newdiscovery.feed.repository.FindFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFeedRepositoryFactory implements Factory<FindFeedRepository> {
  private final FindFeedModule.FindFeedDataModule module;

  private final Provider<FindFeedApi> apiProvider;

  private final Provider<FeedDataManager> dataManagerProvider;

  private final Provider<FeedVideoMonitor> monitorProvider;

  /**
   * Holds FeedItem values under FeedDataKey; it shares its key type with the extra cache below.
   */
  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedCacheProvider;

  /**
   * Holds Extra values under the same FeedDataKey type as the item cache.
   */
  private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;

  @Override
  public FindFeedRepository get() {
    // Java evaluates arguments left to right, so the providers are called in the order the API,
    // data manager, monitor, item cache, extra cache. If one of them throws, the later ones are
    // never called.
    return provideFindFeedRepository(module, apiProvider.get(), dataManagerProvider.get(), monitorProvider.get(), feedCacheProvider.get(), extraCacheProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public FindFeedRepositoryFactory(FindFeedModule.FindFeedDataModule module,
                                   Provider<FindFeedApi> apiProvider,
                                   Provider<FeedDataManager> dataManagerProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedCacheProvider,
                                   Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.monitorProvider = monitorProvider;
    this.feedCacheProvider = feedCacheProvider;
    this.extraCacheProvider = extraCacheProvider;
  }

  public static FindFeedRepositoryFactory create(FindFeedModule.FindFeedDataModule module,
                                                 Provider<FindFeedApi> apiProvider, Provider<FeedDataManager> dataManagerProvider, Provider<FeedVideoMonitor> monitorProvider,
                                                 Provider<FeedItemCache<FeedDataKey, FeedItem>> feedCacheProvider,
                                                 Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider) {
    return new FindFeedRepositoryFactory(module, apiProvider, dataManagerProvider, monitorProvider, feedCacheProvider, extraCacheProvider);
  }

  /**
   * The static form takes already resolved values, so it can build a repository without any
   * providers.
   */
  public static FindFeedRepository provideFindFeedRepository(FindFeedModule.FindFeedDataModule instance,
                                                             FindFeedApi apiProvider, FeedDataManager dataManagerProvider, FeedVideoMonitor monitorProvider, FeedItemCache<FeedDataKey, FeedItem> feedCacheProvider,
                                                             ExtraCache<FeedDataKey, Extra> extraCacheProvider) {
    // A null repository from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideFindFeedRepository(apiProvider, dataManagerProvider, monitorProvider, feedCacheProvider, extraCacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
