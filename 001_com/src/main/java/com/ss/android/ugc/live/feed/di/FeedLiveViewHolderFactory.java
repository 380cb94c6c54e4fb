/*
 * Dagger factory that builds the ViewHolderFactory for followed live rooms. Each get() takes one
 * instance from each of the seven providers and hands them, in order, to the static helper. The
 * helper calls FeedViewHolderModule.provideFollowLiveHolder and rejects a null result. The
 * returned ViewHolderFactory captures these dependencies, so every view holder it later creates
 * shares them.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedLiveViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<DislikeRepository> dislikeProvider;

  private final Provider<FeedDataManager> feedDataProvider;

  private final Provider<TabRepository> tabProvider;

  private final Provider<LiveAudioPreviewPresenter> liveProvider;

  private final Provider<IHSLiveService> liveServiceProvider;

  private final Provider<IHSHostConfig> hostConfigProvider;

  private final Provider<DetailIntentFactory> detailProvider;

  @Override
  public ViewHolderFactory get() {
    // The argument order here must match the helper's parameter list. Every provider is asked
    // again on each get(), so any unscoped binding yields a new instance per call.
    return provideFeedLiveFactory(module, dislikeProvider.get(), feedDataProvider.get(), tabProvider.get(), liveProvider.get(), liveServiceProvider.get(), hostConfigProvider.get(), detailProvider.get());
  }

  public static FeedLiveViewHolderFactory create(FeedViewHolderModule module,
      Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedDataProvider,
      Provider<TabRepository> tabProvider, Provider<LiveAudioPreviewPresenter> liveProvider,
      Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider,
      Provider<DetailIntentFactory> detailProvider) {
    return new FeedLiveViewHolderFactory(module, dislikeProvider, feedDataProvider, tabProvider, liveProvider, liveServiceProvider, hostConfigProvider, detailProvider);
  }

  /**
   * Static so it can be called with values already in hand and no factory instance; get() makes
   * this same call, fed from its providers.
   */
  public static ViewHolderFactory provideFeedLiveFactory(FeedViewHolderModule instance,
      DislikeRepository dislikeRepository, FeedDataManager feedDataManager,
      TabRepository tabRepository, LiveAudioPreviewPresenter liveAudioPreviewPresenter,
      IHSLiveService hsLiveService, IHSHostConfig hsHostConfig, DetailIntentFactory intentFactory) {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.provideFollowLiveHolder(dislikeRepository, feedDataManager, tabRepository, liveAudioPreviewPresenter, hsLiveService, hsHostConfig, intentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the providers; nothing is resolved until get() runs.
   */
  public FeedLiveViewHolderFactory(FeedViewHolderModule module,
      Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedDataProvider,
      Provider<TabRepository> tabProvider, Provider<LiveAudioPreviewPresenter> liveProvider,
      Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider,
      Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.dislikeProvider = dislikeProvider;
    this.feedDataProvider = feedDataProvider;
    this.tabProvider = tabProvider;
    this.liveProvider = liveProvider;
    this.liveServiceProvider = liveServiceProvider;
    this.hostConfigProvider = hostConfigProvider;
    this.detailProvider = detailProvider;
  }
}
