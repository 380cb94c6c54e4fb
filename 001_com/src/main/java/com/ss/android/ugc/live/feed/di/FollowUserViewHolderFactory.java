/*
 * Builds the ViewHolderFactory for recommended entries by resolving six dependencies and
 * forwarding them to FeedViewHolderModule.provideRecommendHolder. These are detail, user center,
 * share dialog builder, feed data, preload service and an ExtraCache keyed by FeedDataKey. The
 * constructor just keeps the providers. get resolves them and delegates to the static
 * provideFollowUserFactory, which turns a null result into an exception.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailDependency;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no built objects. Every get call resolves all six providers again and calls the module
 * again, so reuse of instances depends only on provider scoping.
 */
public final class FollowUserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<DetailDependency> detailProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ShareDialogBuilder> shareProvider;

  private final Provider<FeedDataManager> feedAdProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * The cache provider yields an ExtraCache mapping FeedDataKey to Extra. This class passes that
   * cache through unchanged and does not read or write it.
   */
  private final Provider<ExtraCache<FeedDataKey, Extra>> cacheProvider;

  /**
   * Stores the references without calling any provider, so dependency failures are deferred to
   * get.
   */
  public FollowUserViewHolderFactory(FeedViewHolderModule module, Provider<DetailDependency> detailProvider, Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareProvider, Provider<FeedDataManager> feedAdProvider, Provider<IPreloadService> preloadServiceProvider, Provider<ExtraCache<FeedDataKey, Extra>> cacheProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
    this.userCenterProvider = userCenterProvider;
    this.shareProvider = shareProvider;
    this.feedAdProvider = feedAdProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Arguments are evaluated left to right, so detail is resolved first and the cache last. A
    // throwing provider stops the rest and the module is not called.
    return provideFollowUserFactory(module, detailProvider.get(), userCenterProvider.get(), shareProvider.get(), feedAdProvider.get(), preloadServiceProvider.get(), cacheProvider.get());
  }

  public static FollowUserViewHolderFactory create(FeedViewHolderModule module, Provider<DetailDependency> detailProvider, Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareProvider, Provider<FeedDataManager> feedAdProvider, Provider<IPreloadService> preloadServiceProvider, Provider<ExtraCache<FeedDataKey, Extra>> cacheProvider) {
    return new FollowUserViewHolderFactory(module, detailProvider, userCenterProvider, shareProvider, feedAdProvider, preloadServiceProvider, cacheProvider);
  }

  /**
   * Callable with values already resolved. A null from provideRecommendHolder becomes a
   * NullPointerException with the message shown, and a null instance fails at the call.
   */
  public static ViewHolderFactory provideFollowUserFactory(FeedViewHolderModule instance, DetailDependency detailProvider, IUserCenter userCenterProvider, ShareDialogBuilder shareProvider, FeedDataManager feedAdProvider, IPreloadService preloadServiceProvider, ExtraCache<FeedDataKey, Extra> cacheProvider) {
    return Preconditions.checkNotNull(instance.provideRecommendHolder(detailProvider, userCenterProvider, shareProvider, feedAdProvider, preloadServiceProvider, cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
