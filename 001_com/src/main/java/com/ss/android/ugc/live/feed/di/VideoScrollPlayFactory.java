/*
 * Supplies a ScrollPlayController by passing a VideoViewStrategy and a VideoPlayStrategy, each
 * fetched from its provider, to FeedViewHolderModule.provideCommunityPresenter. Each get() call
 * makes a new module call with freshly resolved strategies. The static
 * provideVideoScrollPlayManager does the same with values the caller supplies, and both paths
 * reject a null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScrollPlayFactory implements Factory<ScrollPlayController> {
  private final FeedViewHolderModule module;

  /**
   * The field names differ from their types: scrollDataSource holds the VideoViewStrategy provider
   * and scrollConfig the VideoPlayStrategy provider. They are passed first and second.
   */
  private final Provider<VideoViewStrategy> scrollDataSource;

  private final Provider<VideoPlayStrategy> scrollConfig;

  public VideoScrollPlayFactory(FeedViewHolderModule module,
      Provider<VideoViewStrategy> scrollDataSourceProvider,
      Provider<VideoPlayStrategy> scrollConfigProvider) {
    this.module = module;
    this.scrollDataSource = scrollDataSourceProvider;
    this.scrollConfig = scrollConfigProvider;
  }

  @Override
  public ScrollPlayController get() {
    return Preconditions.checkNotNull(
        module.provideCommunityPresenter(scrollDataSource.get(), scrollConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoScrollPlayFactory create(FeedViewHolderModule module,
      Provider<VideoViewStrategy> scrollDataSourceProvider,
      Provider<VideoPlayStrategy> scrollConfigProvider) {
    return new VideoScrollPlayFactory(module, scrollDataSourceProvider, scrollConfigProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule#provideCommunityPresenter(VideoViewStrategy, VideoPlayStrategy)}.
   */
  public static ScrollPlayController provideVideoScrollPlayManager(FeedViewHolderModule instance,
      VideoViewStrategy scrollDataSource, VideoPlayStrategy scrollConfig) {
    return Preconditions.checkNotNull(
        instance.provideCommunityPresenter(scrollDataSource, scrollConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
