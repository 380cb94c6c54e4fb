/*
 * Supplies the ViewHolderFactory for video feed items by resolving nine providers on every get()
 * and passing the instances to FeedViewHolderModule4.provideVideoViewHolderFactory. No dependency
 * is deferred: FeedAdapterFactory hands the IPreloadService over as a Lazy, but this class
 * resolves it eagerly. The class keeps no instance, so each get() reaches the module again, and a
 * null result from the module becomes a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoViewHolderFactory
    implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule4 module;

  private final Provider<FeedDataManager> feedData;

  private final Provider<DislikeRepository> dislikeManager;

  private final Provider<TabRepository> mainTabRouter;

  private final Provider<FeedVideoMonitor> feedMonitor;

  /**
   * Field names differ from their types: detailData yields a DetailIntentFactory, moduleService a
   * MinorStatusManager, dislikeManager a DislikeRepository and mainTabRouter a TabRepository.
   */
  private final Provider<DetailIntentFactory> detailData;

  private final Provider<ILaunchMonitor> launchMonitor;

  /**
   * Resolved directly on each get(), so the preload service is built before the module is called.
   */
  private final Provider<IPreloadService> preloadService;

  private final Provider<BootService> bootService;

  private final Provider<MinorStatusManager> moduleService;

  @Override
  public ViewHolderFactory get() {
    // All nine providers are resolved in the module method's parameter order before the call. A
    // provider that fails here stops the provision before the module runs.
    return provideFeedVideo1Factory(module, feedData.get(), dislikeManager.get(), mainTabRouter.get(), feedMonitor.get(), detailData.get(), launchMonitor.get(), preloadService.get(), bootService.get(), moduleService.get());
  }

  /**
   * Static form that takes resolved instances, so a caller can build the factory without going
   * through providers.
   */
  public static ViewHolderFactory provideFeedVideo1Factory(FeedViewHolderModule4 instance, FeedDataManager feedData, DislikeRepository dislikeManager, TabRepository mainTabRouter, FeedVideoMonitor feedMonitor, DetailIntentFactory detailData, ILaunchMonitor launchMonitor, IPreloadService preloadService, BootService bootService, MinorStatusManager moduleService) {
    return Preconditions.checkNotNull(instance.provideVideoViewHolderFactory(feedData, dislikeManager, mainTabRouter, feedMonitor, detailData, launchMonitor, preloadService, bootService, moduleService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers unresolved; the module argument is kept as is and used by every get().
   */
  public FeedVideoViewHolderFactory(FeedViewHolderModule4 module,
			Provider<FeedDataManager> feedData, Provider<DislikeRepository> dislikeManager, Provider<TabRepository> mainTabRouter, Provider<FeedVideoMonitor> feedMonitor, Provider<DetailIntentFactory> detailData, Provider<ILaunchMonitor> launchMonitor, Provider<IPreloadService> preloadService, Provider<BootService> bootService, Provider<MinorStatusManager> moduleService) {
    this.module = module;
    this.feedData = feedData;
    this.dislikeManager = dislikeManager;
    this.mainTabRouter = mainTabRouter;
    this.feedMonitor = feedMonitor;
    this.detailData = detailData;
    this.launchMonitor = launchMonitor;
    this.preloadService = preloadService;
    this.bootService = bootService;
    this.moduleService = moduleService;
  }

  /**
   * Gives the same result as the constructor.
   */
  public static FeedVideoViewHolderFactory create(FeedViewHolderModule4 module,
			Provider<FeedDataManager> feedData, Provider<DislikeRepository> dislikeManager, Provider<TabRepository> mainTabRouter, Provider<FeedVideoMonitor> feedMonitor, Provider<DetailIntentFactory> detailData, Provider<ILaunchMonitor> launchMonitor, Provider<IPreloadService> preloadService, Provider<BootService> bootService, Provider<MinorStatusManager> moduleService) {
    return new FeedVideoViewHolderFactory(module, feedData, dislikeManager, mainTabRouter, feedMonitor, detailData, launchMonitor, preloadService, bootService, moduleService);
  }
}
