/*
 * Produces the scroll play manager. It takes a VideoPlayStrategy from its provider and passes it
 * to BlockModule.provideVideoScrollPlayManager, which wraps it in a new VideoPlayManager. It pairs
 * with VideoPlayStrategyFactory, whose output type is the one this factory consumes.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScrollPlayManagerFactory implements Factory<VideoScrollPlayManager> {
  private final BlockModule module;

  /**
   * Supplies the strategy that the manager is built around.
   */
  private final Provider<VideoPlayStrategy> stratergyProvider;

  @Override
  public VideoScrollPlayManager get() {
    // The strategy is resolved on each call and passed straight to the static method, so the
    // manager always receives whatever the provider currently returns.
    return provideVideoScrollPlayManager(module, stratergyProvider.get());
  }

  public VideoScrollPlayManagerFactory(BlockModule module,
      Provider<VideoPlayStrategy> stratergyProvider) {
    this.module = module;
    this.stratergyProvider = stratergyProvider;
  }

  public static VideoScrollPlayManagerFactory create(BlockModule module,
      Provider<VideoPlayStrategy> stratergyProvider) {
    return new VideoScrollPlayManagerFactory(module, stratergyProvider);
  }

  public static VideoScrollPlayManager provideVideoScrollPlayManager(BlockModule instance,
      VideoPlayStrategy videoPlayStrategy) {
    // A null from the module fails here with NullPointerException, so the manager returned is
    // never null.
    return Preconditions.checkNotNull(instance.provideVideoScrollPlayManager(videoPlayStrategy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
