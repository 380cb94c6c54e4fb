/*
 * Exposes FeedViewHolderModule.provideCommunityDataSource as an injectable VideoViewStrategy
 * source that needs no dependencies and asks the module again on each get.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewStrategyFactory implements Factory<VideoViewStrategy> {
  private final FeedViewHolderModule module;

  public VideoViewStrategyFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public VideoViewStrategy get() {
    return provideIVideoViewStrategy(module);
  }

  public static VideoViewStrategyFactory create(FeedViewHolderModule module) {
    return new VideoViewStrategyFactory(module);
  }

  /**
   * A null strategy from the module becomes a NullPointerException carrying this message, and a
   * null module fails on the call itself.
   */
  public static VideoViewStrategy provideIVideoViewStrategy(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideCommunityDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
