/*
 * Obtains the video play strategy for the detail screen. get resolves a Context from
 * contextProvider and passes it to BlockModule.provideVideoPlayStrategy, which returns a new
 * AutoPlayPolicy built on that Context.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.content.Context;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayStrategyFactory implements Factory<VideoPlayStrategy> {
  private final BlockModule module;

  private final Provider<Context> contextProvider;

  @Override
  public VideoPlayStrategy get() {
    // Nothing is cached in this class, so each get call obtains a newly built AutoPlayPolicy from
    // the module.
    return provideIVideoPlayStrategy(module, contextProvider.get());
  }

  public VideoPlayStrategyFactory(BlockModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static VideoPlayStrategyFactory create(BlockModule module,
      Provider<Context> contextProvider) {
    return new VideoPlayStrategyFactory(module, contextProvider);
  }

  /**
   * Calls provideVideoPlayStrategy on the module and fails with NullPointerException and this
   * message if it returns null.
   */
  public static VideoPlayStrategy provideIVideoPlayStrategy(BlockModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideVideoPlayStrategy(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
