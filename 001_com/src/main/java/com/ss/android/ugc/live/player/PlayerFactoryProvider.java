/*
 * Dagger Factory that builds a PlayerFactory. Each get() resolves the preload service and the
 * BitRateConfig from their providers and delegates to PlayerModule.provideIPlayerFactory.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerFactoryProvider implements Factory<PlayerFactory> {
  private final Provider<IPreloadService> serviceProvider;

  private final Provider<BitRateConfig> factoryProvider;

  public PlayerFactoryProvider(Provider<IPreloadService> serviceProvider, Provider<BitRateConfig> factoryProvider) {
    this.serviceProvider = serviceProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PlayerFactory get() {
    return provideIPlayerFactory(serviceProvider.get(), factoryProvider.get());
  }

  public static PlayerFactoryProvider create(Provider<IPreloadService> serviceProvider, Provider<BitRateConfig> factoryProvider) {
    return new PlayerFactoryProvider(serviceProvider, factoryProvider);
  }

  public static PlayerFactory provideIPlayerFactory(IPreloadService preloadService, BitRateConfig factory) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(PlayerModule.provideIPlayerFactory(preloadService, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
