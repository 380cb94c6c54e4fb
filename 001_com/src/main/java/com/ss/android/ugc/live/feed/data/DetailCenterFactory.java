/*
 * Dagger factory for DetailCenter that resolves the String-to-FeedItem ExtraCache and passes it to
 * the static FeedDataModule.provideDetailCenter.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.model.feed.FeedItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailCenterFactory implements Factory<DetailCenter> {
  private final Provider<ExtraCache<String, FeedItem>> cacheProvider;

  public DetailCenterFactory(Provider<ExtraCache<String, FeedItem>> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DetailCenter get() {
    // Each call builds a new FeedDataCacheImpl around whatever cache the provider returns.
    return provideDetailCenter(cacheProvider.get());
  }

  public static DetailCenterFactory create(Provider<ExtraCache<String, FeedItem>> cacheProvider) {
    return new DetailCenterFactory(cacheProvider);
  }

  public static DetailCenter provideDetailCenter(ExtraCache<String, FeedItem> cache) {
    // No module instance is needed because the provider method is static; a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(FeedDataModule.provideDetailCenter(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
