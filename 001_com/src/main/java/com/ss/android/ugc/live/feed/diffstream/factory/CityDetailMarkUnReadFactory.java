/*
 * Dagger factory that builds the city-feed unread callback by resolving its four dependencies and
 * delegating construction to DetailStreamModule.provideCityDetailMarkUnRead. Providers are stored
 * when the factory is created and resolved only inside get, and each get call resolves them again
 * and builds a new callback.
 */
package com.ss.android.ugc.live.feed.diffstream.factory;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedCache;
import com.ss.android.ugc.live.feed.diffstream.model.unread.UnreadCallback;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityDetailMarkUnReadFactory implements Factory<UnreadCallback> {
  /**
   * Supplies the city stream cache; the module binds this parameter under the city cache
   * qualifier.
   */
  private final Provider<FeedCache> cacheProvider;

  private final Provider<MarkUnReadApi> markUnReadApiProvider;

  private final Provider<MarkReadStrategy> markReadProvider;

  private final Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider;

  public CityDetailMarkUnReadFactory(Provider<FeedCache> cacheProvider,
      Provider<MarkUnReadApi> markUnReadApiProvider, Provider<MarkReadStrategy> markReadProvider,
      Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider) {
    this.cacheProvider = cacheProvider;
    this.markUnReadApiProvider = markUnReadApiProvider;
    this.markReadProvider = markReadProvider;
    this.unreadCountCacheProvider = unreadCountCacheProvider;
  }

  @Override
  public UnreadCallback get() {
    // Argument order matches the module method: cache, mark-unread API, mark-read strategy, then
    // the Long-keyed unread count cache.
    return provideCityDetailMarkUnRead(cacheProvider.get(), markUnReadApiProvider.get(), markReadProvider.get(), unreadCountCacheProvider.get());
  }

  public static CityDetailMarkUnReadFactory create(
      Provider<FeedCache> cacheProvider, Provider<MarkUnReadApi> markUnReadApiProvider,
      Provider<MarkReadStrategy> markReadProvider,
      Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider) {
    return new CityDetailMarkUnReadFactory(cacheProvider, markUnReadApiProvider, markReadProvider, unreadCountCacheProvider);
  }

  public static UnreadCallback provideCityDetailMarkUnRead(FeedCache cityCache,
      MarkUnReadApi markUnReadApi, MarkReadStrategy strategy,
      ExtraCache<Long, Integer> unreadCountCache) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(DetailStreamModule.provideCityDetailMarkUnRead(cityCache, markUnReadApi, strategy, unreadCountCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
