/*
 * Dagger factory that produces the ViewHolderFactory for PlayableUserViewHolder rows in the follow
 * recommendation list. It holds nine providers, one per dependency. Each get() resolves every
 * provider once, in constructor order, and passes the results to the static provide method. That
 * method forwards them to FollowViewHolderModule and throws if the module returns null. Providers
 * are resolved at get() time rather than at construction, so whether two built ViewHolderFactory
 * objects share dependency instances depends on each provider's scoping.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.recommend.adapter.PlayableUserViewHolder;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendFollowUserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final Provider<MembersInjector<PlayableUserViewHolder>> membersInjectorProvider;
  /**
   * detailDataProvider supplies the DetailIntentFactory and feedItemProvider supplies the
   * FeedDataManager. The argument positions in get(), not the field names, bind each one to its
   * module parameter.
   */
  private final Provider<DetailIntentFactory> detailDataProvider;
  private final Provider<FeedDataManager> feedItemProvider;
  private final Provider<IPreloadService> preloadServiceProvider;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<ILogin> loginProvider;
  private final Provider<ShareDialogBuilder> shareProvider;
  private final Provider<ActivityMonitor> activityMonitorProvider;
  /**
   * Supplies the cache that maps FeedDataKey to Extra; it reaches the module as
   * feedViewHolderExtraCache.
   */
  private final Provider<ExtraCache<FeedDataKey, Extra>> cacheProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get(). No
   * argument is null-checked here.
   */
  public RecommendFollowUserViewHolderFactory(Provider<MembersInjector<PlayableUserViewHolder>> membersInjectorProvider,
      Provider<DetailIntentFactory> detailDataProvider, Provider<FeedDataManager> feedItemProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider, Provider<ShareDialogBuilder> shareProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ExtraCache<FeedDataKey, Extra>> cacheProvider) {
    this.membersInjectorProvider = membersInjectorProvider;
    this.detailDataProvider = detailDataProvider;
    this.feedItemProvider = feedItemProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.shareProvider = shareProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Every module parameter has a distinct type, so passing these arguments in the wrong order
    // fails to compile instead of silently mixing up dependencies.
    return provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendFollowUserViewHolderFactory(membersInjectorProvider.get(), detailDataProvider.get(), feedItemProvider.get(), preloadServiceProvider.get(), userCenterProvider.get(), loginProvider.get(), shareProvider.get(), activityMonitorProvider.get(), cacheProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static RecommendFollowUserViewHolderFactory create(Provider<MembersInjector<PlayableUserViewHolder>> membersInjectorProvider, Provider<DetailIntentFactory> detailDataProvider, Provider<FeedDataManager> feedItemProvider, Provider<IPreloadService> preloadServiceProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<ShareDialogBuilder> shareProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<ExtraCache<FeedDataKey, Extra>> cacheProvider) {
    return new RecommendFollowUserViewHolderFactory(membersInjectorProvider, detailDataProvider, feedItemProvider, preloadServiceProvider, userCenterProvider, loginProvider, shareProvider, activityMonitorProvider, cacheProvider);
  }

  public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendFollowUserViewHolderFactory(MembersInjector<PlayableUserViewHolder> membersInjector, DetailIntentFactory detailIntentFactory, FeedDataManager feedDataManager, IPreloadService iPreloadService, IUserCenter iUserCenter, ILogin iLogin, ShareDialogBuilder shareDialogBuilder, ActivityMonitor activityMonitor, ExtraCache<FeedDataKey, Extra> feedViewHolderExtraCache) {
    // Only the returned ViewHolderFactory is checked, not the inputs. A null module result raises
    // a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendFollowUserViewHolderFactory( membersInjector,  detailIntentFactory,  feedDataManager,  iPreloadService,  iUserCenter,  iLogin,  shareDialogBuilder,  activityMonitor,  feedViewHolderExtraCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
