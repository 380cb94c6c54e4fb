/*
 * Supplies the ViewHolderFactory for live-video feed items by resolving six providers on each
 * get() and passing the instances to FeedViewHolderModule4.provideVideoLiveHolder. Nothing is
 * cached, so each get() reaches the module again, and a null result is rejected with a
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

public final class FeedLiveVideoViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule4 module;

  /**
   * Holds a DislikeRepository provider, whatever the field name suggests.
   */
  private final Provider<DislikeRepository> dislikeManager;

  private final Provider<FeedDataManager> feedData;

  private final Provider<TabRepository> mainTabRouter;

  /**
   * Field names do not match the types: mainTabRouter yields a TabRepository and liveDataProvider
   * a LiveAudioPreviewPresenter.
   */
  private final Provider<LiveAudioPreviewPresenter> liveDataProvider;

  private final Provider<IHSLiveService> liveService;

  private final Provider<IHSHostConfig> hostConfig;

  @Override
  public ViewHolderFactory get() {
    // All six providers are resolved before the module is called; none is deferred through a Lazy.
    return provideFeedLiveVideo1Factory(module, dislikeManager.get(), feedData.get(), mainTabRouter.get(), liveDataProvider.get(), liveService.get(), hostConfig.get());
  }

  /**
   * Gives the same result as calling the constructor with these arguments.
   */
  public static FeedLiveVideoViewHolderFactory create(FeedViewHolderModule4 module, Provider<DislikeRepository> dislikeManager, Provider<FeedDataManager> feedData, Provider<TabRepository> mainTabRouter, Provider<LiveAudioPreviewPresenter> liveDataProvider, Provider<IHSLiveService> liveService, Provider<IHSHostConfig> hostConfig) {
    return new FeedLiveVideoViewHolderFactory(module, dislikeManager, feedData, mainTabRouter, liveDataProvider, liveService, hostConfig);
  }

  /**
   * Static entry that takes already-built instances, so a caller can get the same provision
   * without this factory's providers.
   */
  public static ViewHolderFactory provideFeedLiveVideo1Factory(FeedViewHolderModule4 instance, DislikeRepository dislikeManager, FeedDataManager feedData, TabRepository mainTabRouter, LiveAudioPreviewPresenter liveDataProvider, IHSLiveService liveService, IHSHostConfig hostConfig) {
    return Preconditions.checkNotNull(instance.provideVideoLiveHolder(dislikeManager, feedData, mainTabRouter, liveDataProvider, liveService, hostConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without resolving any of them; resolution waits for get().
   */
  public FeedLiveVideoViewHolderFactory(FeedViewHolderModule4 module, Provider<DislikeRepository> dislikeManager, Provider<FeedDataManager> feedData, Provider<TabRepository> mainTabRouter, Provider<LiveAudioPreviewPresenter> liveDataProvider, Provider<IHSLiveService> liveService, Provider<IHSHostConfig> hostConfig) {
    this.module = module;
    this.dislikeManager = dislikeManager;
    this.feedData = feedData;
    this.mainTabRouter = mainTabRouter;
    this.liveDataProvider = liveDataProvider;
    this.liveService = liveService;
    this.hostConfig = hostConfig;
  }
}
