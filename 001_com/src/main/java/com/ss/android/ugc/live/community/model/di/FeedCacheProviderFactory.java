/*
 * Dagger factory that assembles the CommunityMediaRepository. It holds three providers, for the
 * circle feed cache, the extra cache and the media detail API, plus the module that builds the
 * repository. On each get() it resolves all three providers and passes their values to
 * CommunityModule.provideCache. Null from the module fails fast through
 * Preconditions.checkNotNull. The static create and provideCache helpers let generated component
 * code wire it without an instance, or call the module directly with ready values.
 */
package com.ss.android.ugc.live.community.model.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedCacheProviderFactory implements Factory<CommunityMediaRepository> {
  private final CommunityModule module;
  /**
   * Resolved lazily in get(), so the cache is only built when a repository is first requested.
   */
  private final Provider<FeedItemCache<FeedDataKey, CommunityFeedItem>> feedCacheProvider;
  private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;
  private final Provider<MediaDetailApi> mediaDetailApiProvider;

  @Override
  public CommunityMediaRepository get() {
      // Providers are resolved in argument order: feed cache, extra cache, then detail API. Any
      // failure while building one aborts before the module is called.
      return provideCache(module, feedCacheProvider.get(), extraCacheProvider.get(), mediaDetailApiProvider.get());
  }

  public static FeedCacheProviderFactory create(CommunityModule module, Provider<FeedItemCache<FeedDataKey, CommunityFeedItem>> feedCacheProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<MediaDetailApi> mediaDetailApiProvider) {
    return new FeedCacheProviderFactory(module, feedCacheProvider, extraCacheProvider, mediaDetailApiProvider);
  }

  public FeedCacheProviderFactory(CommunityModule module, Provider<FeedItemCache<FeedDataKey, CommunityFeedItem>> feedCacheProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<MediaDetailApi> mediaDetailApiProvider) {
      this.module = module;
      this.feedCacheProvider = feedCacheProvider;
      this.extraCacheProvider = extraCacheProvider;
      this.mediaDetailApiProvider = mediaDetailApiProvider;
  }

  /**
   * Static path used when the arguments are already at hand; it skips the providers but keeps the
   * non-null check.
   */
  public static CommunityMediaRepository provideCache(CommunityModule instance, FeedItemCache<FeedDataKey, CommunityFeedItem> circleCache, ExtraCache<FeedDataKey, Extra> extraCache, MediaDetailApi mediaDetailApi) {
    return Preconditions.checkNotNull(instance.provideCache(circleCache, extraCache, mediaDetailApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
