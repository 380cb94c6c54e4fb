/*
 * Dagger Factory for the preload service. Each get() resolves a context, the video preloader and
 * the BitRateConfig, then delegates to PlayerModule.provideIPreloadService, which builds a
 * PreloadService from them.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;

import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.VideoPreloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreloadServiceFactory implements Factory<IPreloadService> {
  private final Provider<Context> contextProvider;

  private final Provider<VideoPreloader> preloaderProvider;

  private final Provider<BitRateConfig> playerFactoryProvider;

  public PreloadServiceFactory(Provider<Context> contextProvider, Provider<VideoPreloader> preloaderProvider, Provider<BitRateConfig> playerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.preloaderProvider = preloaderProvider;
    this.playerFactoryProvider = playerFactoryProvider;
  }

  @Override
  public IPreloadService get() {
    // Resolving the preloader provider can trigger provideIPreloader, which may initialise and
    // start preloading.
    return provideIPreloadService(contextProvider.get(), preloaderProvider.get(), playerFactoryProvider.get());
  }

  public static PreloadServiceFactory create(Provider<Context> contextProvider, Provider<VideoPreloader> preloaderProvider, Provider<BitRateConfig> playerFactoryProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new PreloadServiceFactory(contextProvider, preloaderProvider, playerFactoryProvider);
  }

  public static IPreloadService provideIPreloadService(Context context, VideoPreloader preloader, BitRateConfig playerFactory) {
    // A null service from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(PlayerModule.provideIPreloadService(context, preloader, playerFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
