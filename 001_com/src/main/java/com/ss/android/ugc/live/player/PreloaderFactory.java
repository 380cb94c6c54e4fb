/*
 * Dagger Factory that obtains the VideoPreloader from PlayerModule.provideIPreloader. The
 * implementation and its startup depend on player settings read at that moment.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;

import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.VideoPreloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreloaderFactory implements Factory<VideoPreloader> {
  private final Provider<Context> contextProvider;

  private final Provider<BitRateConfig> playerFactoryProvider;

  public PreloaderFactory(Provider<Context> contextProvider, Provider<BitRateConfig> playerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.playerFactoryProvider = playerFactoryProvider;
  }

  @Override
  public VideoPreloader get() {
    // Both providers are resolved on every call, and the module makes a new preloader each time.
    return provideIPreloader(contextProvider.get(), playerFactoryProvider.get());
  }

  public static PreloaderFactory create(Provider<Context> contextProvider, Provider<BitRateConfig> playerFactoryProvider) {
    return new PreloaderFactory(contextProvider, playerFactoryProvider);
  }

  public static VideoPreloader provideIPreloader(Context context, BitRateConfig factory) {
    // checkNotNull guards against a null preloader with a NullPointerException.
    return Preconditions.checkNotNull(PlayerModule.provideIPreloader(context, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
