/*
 * Dagger factory that builds the feed ad ViewHolderFactory. It keeps the module and ten Providers.
 * Each get() call takes one value from every Provider and passes them in a fixed order to
 * FeedAdViewHolderModule.provideFeedAdViewHolder, which returns a fresh lambda each time. The
 * static create and provideFeedAdFactory methods let callers build the factory, or run the
 * provision directly, without holding an instance.
 */
package com.ss.android.ugc.live.ad.feed.viewholder;

import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.symphony.ISymphonyImageService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedAdViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedAdViewHolderModule module;

  /**
   * Supplies the FeedDataManager, which goes first after the module in every call to the module.
   */
  private final Provider<FeedDataManager> adProvider;

  private final Provider<DislikeRepository> dislikeProvider;

  private final Provider<TabRepository> tabProvider;

  private final Provider<FeedVideoMonitor> monitorProvider;

  private final Provider<DetailIntentFactory> detailProvider;

  private final Provider<ILaunchMonitor> launchMonitorProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<ListenableMediaPlayer> playerProvider;

  private final Provider<ISymphonyImageService> symphonyImageProvider;

  /**
   * Supplies the GestureGuideService, which goes last in the argument list.
   */
  private final Provider<GestureGuideService> adServiceProvider;

  /**
   * Only stores the module and the Providers. No Provider is queried here, so dependencies are
   * resolved on each get() rather than at construction.
   */
  public FeedAdViewHolderFactory(FeedAdViewHolderModule module,
      Provider<FeedDataManager> adProvider, Provider<DislikeRepository> dislikeProvider,
      Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider,
      Provider<DetailIntentFactory> detailProvider,
      Provider<ILaunchMonitor> launchMonitorProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<ListenableMediaPlayer> playerProvider,
      Provider<ISymphonyImageService> symphonyImageProvider,
      Provider<GestureGuideService> adServiceProvider) {
    this.module = module;
    this.adProvider = adProvider;
    this.dislikeProvider = dislikeProvider;
    this.tabProvider = tabProvider;
    this.monitorProvider = monitorProvider;
    this.detailProvider = detailProvider;
    this.launchMonitorProvider = launchMonitorProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.playerProvider = playerProvider;
    this.symphonyImageProvider = symphonyImageProvider;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  
  public ViewHolderFactory get() {
    // Each Provider.get runs once per call, so whether holders share an instance depends on that
    // Provider's own scoping. The argument order must match provideFeedAdFactory's parameter list
    // exactly.
    return provideFeedAdFactory(module, adProvider.get(), dislikeProvider.get(), tabProvider.get(), monitorProvider.get(), detailProvider.get(), launchMonitorProvider.get(), preloadServiceProvider.get(), playerProvider.get(), symphonyImageProvider.get(), adServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eleven arguments in the same order.
   */
  public static FeedAdViewHolderFactory create(FeedAdViewHolderModule module,
      Provider<FeedDataManager> adProvider, Provider<DislikeRepository> dislikeProvider,
      Provider<TabRepository> tabProvider, Provider<FeedVideoMonitor> monitorProvider,
      Provider<DetailIntentFactory> detailProvider,
      Provider<ILaunchMonitor> launchMonitorProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<ListenableMediaPlayer> playerProvider,
      Provider<ISymphonyImageService> symphonyImageProvider,
      Provider<GestureGuideService> adServiceProvider) {
    return new FeedAdViewHolderFactory(module, adProvider, dislikeProvider, tabProvider, monitorProvider, detailProvider, launchMonitorProvider, preloadServiceProvider, playerProvider, symphonyImageProvider, adServiceProvider);
  }

  public static ViewHolderFactory provideFeedAdFactory(FeedAdViewHolderModule module,
      FeedDataManager feedDataManager, DislikeRepository dislikeRepository,
      TabRepository tabRepository, FeedVideoMonitor feedVideoMonitor,
      DetailIntentFactory detailIntentFactory, ILaunchMonitor launchMonitor,
      IPreloadService preloadService, ListenableMediaPlayer listenableMediaPlayer,
      ISymphonyImageService symphonyImageService, GestureGuideService gestureGuideService) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null ViewHolderFactory.
    return Preconditions.checkNotNull(module.provideFeedAdViewHolder(feedDataManager, dislikeRepository, tabRepository, feedVideoMonitor, detailIntentFactory, launchMonitor, preloadService, listenableMediaPlayer, symphonyImageService, gestureGuideService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
