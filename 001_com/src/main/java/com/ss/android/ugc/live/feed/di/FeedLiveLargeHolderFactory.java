/*
 * Supplies the view-holder factory that builds LiveLargeViewHolder. It resolves six dependencies
 * from their providers and passes them, in declaration order, to
 * FeedViewHolderModule2.provideLiveLargeHolderFactory. The module captures those instances in the
 * lambda it returns, so the values fetched in one get() call are shared by every holder that
 * lambda later creates. create mirrors the constructor. The static provideFeedLiveLargeFactory
 * takes already-resolved values for the same module call. A null from the module fails with a
 * NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedLiveLargeHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule2 module;

  private final Provider<DislikeRepository> dislikeManager;

  private final Provider<FeedDataManager> feedData;

  private final Provider<TabRepository> tabData;

  private final Provider<LiveAudioPreviewPresenter> liveModel;

  private final Provider<IHSLiveService> liveService;

  private final Provider<IHSHostConfig> hostConfig;

  public FeedLiveLargeHolderFactory(FeedViewHolderModule2 module,
      Provider<DislikeRepository> dislikeManagerProvider,
      Provider<FeedDataManager> feedDataProvider, Provider<TabRepository> tabDataProvider,
      Provider<LiveAudioPreviewPresenter> liveModelProvider,
      Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider) {
    this.module = module;
    this.dislikeManager = dislikeManagerProvider;
    this.feedData = feedDataProvider;
    this.tabData = tabDataProvider;
    this.liveModel = liveModelProvider;
    this.liveService = liveServiceProvider;
    this.hostConfig = hostConfigProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The argument order must match the module signature: repository, data manager, tab
    // repository, audio preview presenter, live service, host config. The providers are asked
    // again on each call, so a second get() yields a factory bound to whatever they return at that
    // moment.
    return Preconditions.checkNotNull(
        module.provideLiveLargeHolderFactory(dislikeManager.get(), feedData.get(), tabData.get(), liveModel.get(), liveService.get(), hostConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedLiveLargeHolderFactory create(FeedViewHolderModule2 module,
      Provider<DislikeRepository> dislikeManagerProvider,
      Provider<FeedDataManager> feedDataProvider, Provider<TabRepository> tabDataProvider,
      Provider<LiveAudioPreviewPresenter> liveModelProvider,
      Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider) {
    return new FeedLiveLargeHolderFactory(module, dislikeManagerProvider, feedDataProvider, tabDataProvider, liveModelProvider, liveServiceProvider, hostConfigProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule2#provideLiveLargeHolderFactory(DislikeRepository, FeedDataManager, TabRepository, LiveAudioPreviewPresenter, IHSLiveService, IHSHostConfig)}.
   */
  public static ViewHolderFactory provideFeedLiveLargeFactory(
      FeedViewHolderModule2 instance, DislikeRepository dislikeManager, FeedDataManager feedData,
      TabRepository tabData, LiveAudioPreviewPresenter liveModel, IHSLiveService liveService,
      IHSHostConfig hostConfig) {
    // Makes the same module call as get(), but with values the caller already holds, so no
    // provider is consulted.
    return Preconditions.checkNotNull(
        instance.provideLiveLargeHolderFactory(dislikeManager, feedData, tabData, liveModel, liveService, hostConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
