/*
 * Dagger factory for PreProfileRepository: it holds one provider per constructor dependency, and
 * get() resolves all seven in the order the module method expects before delegating to
 * PreProfileModule.providePreProfileRepository. The static providePreProfileRepository checks the
 * module result, so a null repository fails at once with NullPointerException instead of reaching
 * callers. This class caches nothing: each get() resolves the providers again and calls the module
 * method again.
 */
package com.ss.android.ugc.live.detail.preprofile;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreProfileRepositoryFactory implements Factory<PreProfileRepository> {
  /**
   * Supplies the user service the repository uses for profile queries and for recording the
   * prequeried id.
   */
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<FeedApi> feedApiProvider;

  /**
   * Extra and item caches keyed by FeedDataKey; the repository writes the prefetched page into
   * both and clears both on destroy.
   */
  private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;

  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

  /**
   * Supplies FeedDataManager, which the repository consults on destroy to decide whether to clear
   * the caches.
   */
  private final Provider<FeedDataManager> feedRepositoryProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  private final Provider<LinkDataHelper> linkDataFetcherProvider;

  public PreProfileRepositoryFactory(Provider<IUserCenter> userCenterProvider, Provider<FeedApi> feedApiProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider, Provider<FeedDataManager> feedRepositoryProvider, Provider<MinorStatusManager> minorControlServiceProvider, Provider<LinkDataHelper> linkDataFetcherProvider) {
    this.userCenterProvider = userCenterProvider;
    this.feedApiProvider = feedApiProvider;
    this.extraCacheProvider = extraCacheProvider;
    this.feedItemCacheProvider = feedItemCacheProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
    this.linkDataFetcherProvider = linkDataFetcherProvider;
  }

  @Override
  public PreProfileRepository get() {
    // Argument order must match the module signature; the two caches share a key type but differ
    // in value type, so swapping them fails to compile rather than silently misbehaving.
    return providePreProfileRepository(userCenterProvider.get(), feedApiProvider.get(), extraCacheProvider.get(), feedItemCacheProvider.get(), feedRepositoryProvider.get(), minorControlServiceProvider.get(), linkDataFetcherProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers without calling any of them.
   */
  public static PreProfileRepositoryFactory create(Provider<IUserCenter> userCenterProvider, Provider<FeedApi> feedApiProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider, Provider<FeedDataManager> feedRepositoryProvider, Provider<MinorStatusManager> minorControlServiceProvider, Provider<LinkDataHelper> linkDataFetcherProvider) {
    return new PreProfileRepositoryFactory(userCenterProvider, feedApiProvider, extraCacheProvider, feedItemCacheProvider, feedRepositoryProvider, minorControlServiceProvider, linkDataFetcherProvider);
  }

  /**
   * Callable without providers; Preconditions.checkNotNull throws NullPointerException with the
   * given message if the module returns null.
   */
  public static PreProfileRepository providePreProfileRepository(IUserCenter userCenter, FeedApi feedApi, ExtraCache<FeedDataKey, Extra> extraCache, FeedItemCache<FeedDataKey, FeedItem> itemCache, FeedDataManager feedRepository, MinorStatusManager minorControlService, LinkDataHelper linkDataFetcher) {
    return Preconditions.checkNotNull(PreProfileModule.providePreProfileRepository(userCenter, feedApi, extraCache, itemCache, feedRepository, minorControlService, linkDataFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
