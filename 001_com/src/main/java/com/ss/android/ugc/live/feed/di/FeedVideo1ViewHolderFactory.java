/*
 * Supplies a ViewHolderFactory by resolving seven injected dependencies and passing them, with a
 * FeedViewHolderModule, to the module's provideFollowVideoHolder1. The constructor only stores the
 * providers. Nothing is resolved until get runs: it fetches each value and hands them all to the
 * static provideFeedVideo1Factory. That static method turns a null result into an exception, so
 * get never returns null.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailDependency;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedMonitor;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no result between calls. Each get resolves all providers again and calls the module again,
 * so any instance sharing comes only from how the providers are scoped.
 */
public final class FeedVideo1ViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<FeedDataManager> feedAdProvider;

  private final Provider<DislikeRepository> dislikeProvider;

  private final Provider<TabRepository> tabProvider;

  private final Provider<DetailDependency> detailProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<FeedMonitor> monitorProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Only stores references and calls no provider, so a dependency that cannot be built fails
   * later, inside get, not here.
   */
  public FeedVideo1ViewHolderFactory(FeedViewHolderModule module, Provider<FeedDataManager> feedAdProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<DetailDependency> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<FeedMonitor> monitorProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.feedAdProvider = feedAdProvider;
    this.dislikeProvider = dislikeProvider;
    this.tabProvider = tabProvider;
    this.detailProvider = detailProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.monitorProvider = monitorProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order before
    // the module is reached. If one throws, the rest are not called and no holder factory is made.
    return provideFeedVideo1Factory(module, feedAdProvider.get(), dislikeProvider.get(), tabProvider.get(), detailProvider.get(), preloadServiceProvider.get(), monitorProvider.get(), userCenterProvider.get());
  }

  public static FeedVideo1ViewHolderFactory create(FeedViewHolderModule module, Provider<FeedDataManager> feedAdProvider, Provider<DislikeRepository> dislikeProvider, Provider<TabRepository> tabProvider, Provider<DetailDependency> detailProvider, Provider<IPreloadService> preloadServiceProvider, Provider<FeedMonitor> monitorProvider, Provider<IUserCenter> userCenterProvider) {
    return new FeedVideo1ViewHolderFactory(module, feedAdProvider, dislikeProvider, tabProvider, detailProvider, preloadServiceProvider, monitorProvider, userCenterProvider);
  }

  /**
   * Can be called directly with values already resolved, skipping the providers. If the module
   * returns null, Preconditions throws a NullPointerException with the message below. A null
   * instance also fails with NullPointerException on the method call.
   */
  public static ViewHolderFactory provideFeedVideo1Factory(FeedViewHolderModule instance, FeedDataManager feedAdProvider, DislikeRepository dislikeProvider, TabRepository tabProvider, DetailDependency detailProvider, IPreloadService preloadServiceProvider, FeedMonitor monitorProvider, IUserCenter userCenterProvider) {
    return Preconditions.checkNotNull(instance.provideFollowVideoHolder1(feedAdProvider, dislikeProvider, tabProvider, detailProvider, preloadServiceProvider, monitorProvider, userCenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
