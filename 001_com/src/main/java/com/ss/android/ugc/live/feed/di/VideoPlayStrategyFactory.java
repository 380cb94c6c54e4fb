/*
 * Exposes FeedViewHolderModule.provideCommunityRepository as an injectable VideoPlayStrategy
 * source that needs no dependencies and asks the module again on each get.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayStrategyFactory implements Factory<VideoPlayStrategy> {
  private final FeedViewHolderModule module;

  public VideoPlayStrategyFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public VideoPlayStrategy get() {
    return provideIVideoPlayStrategy(module);
  }

  public static VideoPlayStrategyFactory create(FeedViewHolderModule module) {
    return new VideoPlayStrategyFactory(module);
  }

  /**
   * A null strategy from the module raises NullPointerException with this message, and a null
   * module fails on the call itself.
   */
  public static VideoPlayStrategy provideIVideoPlayStrategy(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideCommunityRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
