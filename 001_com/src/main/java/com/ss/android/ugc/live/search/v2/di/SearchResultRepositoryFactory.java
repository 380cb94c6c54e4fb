/*
 * Assembles a SearchResultRepository from the search API, the feed data, monitoring and caching
 * services, and the easter-egg cache and API. get() resolves every provider, then passes the
 * values in a fixed order to SearchActivityModule.provideSearchResultRepository, which constructs
 * the repository. The module method is unscoped and this factory stores no result, so each get()
 * returns whatever a fresh module call produces.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.easteregg.EasterEggCache;
import com.ss.android.ugc.live.search.easteregg.api.EasterEggApi;
import com.ss.android.ugc.live.search.v2.repository.SearchResultRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultRepositoryFactory implements Factory<SearchResultRepository> {
  private final SearchActivityModule module;

  private final Provider<SearchApi> apiProvider;

  private final Provider<FeedDataManager> feedRepositoryProvider;

  private final Provider<FeedVideoMonitor> feedMonitorProvider;

  /**
   * The generic type arguments are part of the Dagger key. A FeedItemCache bound with other type
   * arguments would be a different key and could not satisfy this provider.
   */
  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedCacheProvider;

  private final Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider;

  private final Provider<EasterEggCache> easterEggCacheProvider;

  private final Provider<EasterEggApi> easterEggApiProvider;

  /**
   * Only providers are stored, so building the factory resolves none of the seven dependencies;
   * they are fetched when get() runs.
   */
  public SearchResultRepositoryFactory(SearchActivityModule module, Provider<SearchApi> apiProvider,
      Provider<FeedDataManager> feedRepositoryProvider,
      Provider<FeedVideoMonitor> feedMonitorProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedCacheProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider,
      Provider<EasterEggCache> easterEggCacheProvider,
      Provider<EasterEggApi> easterEggApiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedMonitorProvider = feedMonitorProvider;
    this.feedCacheProvider = feedCacheProvider;
    this.feedExtraCacheProvider = feedExtraCacheProvider;
    this.easterEggCacheProvider = easterEggCacheProvider;
    this.easterEggApiProvider = easterEggApiProvider;
  }

  @Override
  public SearchResultRepository get() {
    // Each provider is called once per get(), in argument order. If any provider throws, the call
    // stops before the module method runs and no repository is built.
    return provideSearchResultRepository(module, apiProvider.get(), feedRepositoryProvider.get(), feedMonitorProvider.get(), feedCacheProvider.get(), feedExtraCacheProvider.get(), easterEggCacheProvider.get(), easterEggApiProvider.get());
  }

  /**
   * Static entry point for component code; it does the same as the constructor.
   */
  public static SearchResultRepositoryFactory create(SearchActivityModule module,
      Provider<SearchApi> apiProvider, Provider<FeedDataManager> feedRepositoryProvider,
      Provider<FeedVideoMonitor> feedMonitorProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedCacheProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedExtraCacheProvider,
      Provider<EasterEggCache> easterEggCacheProvider,
      Provider<EasterEggApi> easterEggApiProvider) {
    return new SearchResultRepositoryFactory(module, apiProvider, feedRepositoryProvider, feedMonitorProvider, feedCacheProvider, feedExtraCacheProvider, easterEggCacheProvider, easterEggApiProvider);
  }

  public static SearchResultRepository provideSearchResultRepository(SearchActivityModule instance,
      SearchApi api, FeedDataManager feedRepository, FeedVideoMonitor feedMonitor,
      FeedItemCache<FeedDataKey, FeedItem> feedCache, ExtraCache<FeedDataKey, Extra> feedExtraCache,
      EasterEggCache easterEggCache, EasterEggApi easterEggApi) {
    // Delegates to the module and turns a null repository into a NullPointerException with this
    // message rather than injecting null.
    return Preconditions.checkNotNull(instance.provideSearchResultRepository(api, feedRepository, feedMonitor, feedCache, feedExtraCache, easterEggCache, easterEggApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
