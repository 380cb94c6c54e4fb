/*
 * Dagger factory that builds the group feed's IFeedRepository from a dozen collaborators by
 * calling provideFeedRepository on GroupSpaceModule.ProvidersModule. The constructor and create
 * only store providers. On each get() every provider is resolved, the group-space and mark-unread
 * APIs are wrapped as Lazy, and all values are passed in the module method's parameter order. The
 * static provideFeedRepository performs the call and rejects a null result.
 */
package com.ss.android.ugc.live.flame.group.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.flame.group.api.GroupSpaceApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupFeedRepositoryFactory implements Factory<IFeedRepository> {
  /**
   * The module instance whose provideFeedRepository method creates the repository.
   */
  private final GroupSpaceModule.ProvidersModule component;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  /**
   * Wrapped in DoubleCheck.lazy inside get(), so the API object is created only when the
   * repository first uses it.
   */
  private final Provider<GroupSpaceApi> groupSpaceApiProvider;

  /**
   * Also passed lazily, for the same reason as the group-space API.
   */
  private final Provider<MarkUnReadApi> markUnReadApiProvider;

  /**
   * Cache keyed by FeedDataKey holding Extra values; it is resolved eagerly on each get().
   */
  private final Provider<ExtraCache<FeedDataKey, Extra>> feedDataCacheProvider;

  /**
   * Cache of FeedItem objects keyed by FeedDataKey.
   */
  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

  private final Provider<MarkReadStrategy> markReadProvider;

  /**
   * Cache from a Long key to an Integer count, handed to the repository as unreadCountCache.
   */
  private final Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<FeedVideoMonitor> feedMonitorProvider;

  private final Provider<DiffStreamConfig> diffStreamProvider;

  private final Provider<FeedSymphony> symphonyProvider;

  /**
   * Despite its name, this provider supplies the FeedConfigHelper passed as the last argument.
   */
  private final Provider<FeedConfigHelper> feedCacheProvider;

  @Override
  public IFeedRepository get() {
    // The arguments are positional, so their order must match provideFeedRepository exactly; two
    // of them are Lazy and the rest are concrete instances. Every call invokes the module method
    // again, and whether that yields a shared repository depends on how the module or component
    // scopes it.
    return provideFeedRepository(component, feedDataManagerProvider.get(), DoubleCheck.lazy(groupSpaceApiProvider), DoubleCheck.lazy(markUnReadApiProvider), feedDataCacheProvider.get(), feedItemCacheProvider.get(), markReadProvider.get(), unreadCountCacheProvider.get(), userCenterProvider.get(), feedMonitorProvider.get(), diffStreamProvider.get(), symphonyProvider.get(), feedCacheProvider.get());
  }

  /**
   * Dagger's construction entry point. Nothing is resolved until get() is called.
   */
  public static GroupFeedRepositoryFactory create(GroupSpaceModule.ProvidersModule component,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<GroupSpaceApi> groupSpaceApiProvider,
      Provider<MarkUnReadApi> markUnReadApiProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedDataCacheProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
      Provider<MarkReadStrategy> markReadProvider,
      Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider,
      Provider<IUserCenter> userCenterProvider, Provider<FeedVideoMonitor> feedMonitorProvider,
      Provider<DiffStreamConfig> diffStreamProvider, Provider<FeedSymphony> symphonyProvider,
      Provider<FeedConfigHelper> feedCacheProvider) {
    return new GroupFeedRepositoryFactory(component, feedDataManagerProvider, groupSpaceApiProvider, markUnReadApiProvider, feedDataCacheProvider, feedItemCacheProvider, markReadProvider, unreadCountCacheProvider, userCenterProvider, feedMonitorProvider, diffStreamProvider, symphonyProvider, feedCacheProvider);
  }

  /**
   * Static so a component can call the module method with values it already holds, bypassing the
   * stored providers.
   */
  public static IFeedRepository provideFeedRepository(GroupSpaceModule.ProvidersModule instance,
      FeedDataManager feedDataManager, Lazy<GroupSpaceApi> groupSpaceApi,
      Lazy<MarkUnReadApi> markUnReadApi, ExtraCache<FeedDataKey, Extra> feedDataCache,
      FeedItemCache<FeedDataKey, FeedItem> feedItemCache, MarkReadStrategy markReadStrategy,
      ExtraCache<Long, Integer> unreadCountCache, IUserCenter userCenter,
      FeedVideoMonitor feedMonitor, DiffStreamConfig diffStreamConfig, FeedSymphony symphony,
      FeedConfigHelper feedConfigHelper) {
    // A null repository from the module fails fast here instead of surfacing later inside the
    // feed.
    return Preconditions.checkNotNull(instance.provideFeedRepository(feedDataManager, groupSpaceApi, markUnReadApi, feedDataCache, feedItemCache, markReadStrategy, unreadCountCache, userCenter, feedMonitor, diffStreamConfig, symphony, feedConfigHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; resolving any of them here could create dependencies before the
   * fragment needs them.
   */
  public GroupFeedRepositoryFactory(GroupSpaceModule.ProvidersModule component,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<GroupSpaceApi> groupSpaceApiProvider,
      Provider<MarkUnReadApi> markUnReadApiProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> feedDataCacheProvider,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
      Provider<MarkReadStrategy> markReadProvider,
      Provider<ExtraCache<Long, Integer>> unreadCountCacheProvider,
      Provider<IUserCenter> userCenterProvider, Provider<FeedVideoMonitor> feedMonitorProvider,
      Provider<DiffStreamConfig> diffStreamProvider, Provider<FeedSymphony> symphonyProvider,
      Provider<FeedConfigHelper> feedCacheProvider) {
    this.component = component;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.groupSpaceApiProvider = groupSpaceApiProvider;
    this.markUnReadApiProvider = markUnReadApiProvider;
    this.feedDataCacheProvider = feedDataCacheProvider;
    this.feedItemCacheProvider = feedItemCacheProvider;
    this.markReadProvider = markReadProvider;
    this.unreadCountCacheProvider = unreadCountCacheProvider;
    this.userCenterProvider = userCenterProvider;
    this.feedMonitorProvider = feedMonitorProvider;
    this.diffStreamProvider = diffStreamProvider;
    this.symphonyProvider = symphonyProvider;
    this.feedCacheProvider = feedCacheProvider;
  }
}
