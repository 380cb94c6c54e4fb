/*
 * Dagger factory for ScrollPlayController that passes a VideoViewStrategy and a VideoPlayStrategy,
 * fetched from their providers, to PoiModule2.provideVideoScrollPlayer. Nothing is cached here, so
 * each get call fetches both strategies again and asks the module for a controller.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiScrollPlayManagerFactory implements Factory<ScrollPlayController> {
  private final PoiModule2 module;

  /**
   * Despite the playDataManager name, this provider yields the VideoViewStrategy, passed as the
   * module method's first argument.
   */
  private final Provider<VideoViewStrategy> playDataManager;

  /**
   * Yields the VideoPlayStrategy, passed as the second argument.
   */
  private final Provider<VideoPlayStrategy> playerSettings;

  @Override
  public ScrollPlayController get() {
    return provideVideoScrollPlayManager(module, playDataManager.get(), playerSettings.get());
  }

  public static PoiScrollPlayManagerFactory create(PoiModule2 module,
      Provider<VideoViewStrategy> playDataManager,
      Provider<VideoPlayStrategy> playerSettings) {
    return new PoiScrollPlayManagerFactory(module, playDataManager, playerSettings);
  }

  public PoiScrollPlayManagerFactory(PoiModule2 module,
      Provider<VideoViewStrategy> playDataManager,
      Provider<VideoPlayStrategy> playerSettings) {
    this.module = module;
    this.playDataManager = playDataManager;
    this.playerSettings = playerSettings;
  }

  /**
   * A null from the module becomes a NullPointerException here instead of being passed on to the
   * caller.
   */
  public static ScrollPlayController provideVideoScrollPlayManager(PoiModule2 module,
      VideoViewStrategy playDataManager, VideoPlayStrategy playerSettings) {
    return Preconditions.checkNotNull(module.provideVideoScrollPlayer(playDataManager, playerSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
