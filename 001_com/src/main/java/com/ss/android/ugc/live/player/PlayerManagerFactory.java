/*
 * Dagger Factory for the application player. It resolves a context, a player factory, the preload
 * service and the speed manager, and hands them to PlayerModule.providePlayerManager. Scoping is
 * decided by how this factory is bound, not inside it.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;

import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerManagerFactory implements Factory<ListenableMediaPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<ISpeedManager> speedManagerProvider;

  public PlayerManagerFactory(Provider<Context> contextProvider, Provider<PlayerFactory> playerFactoryProvider, Provider<IPreloadService> preloadServiceProvider, Provider<ISpeedManager> speedManagerProvider) {
    this.contextProvider = contextProvider;
    this.playerFactoryProvider = playerFactoryProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.speedManagerProvider = speedManagerProvider;
  }

  @Override
  public ListenableMediaPlayer get() {
    // Every get() resolves all four providers anew before delegating, so scoped instances must
    // come from the providers passed in.
    return providePlayerManager(contextProvider.get(), playerFactoryProvider.get(), preloadServiceProvider.get(), speedManagerProvider.get());
  }

  public static PlayerManagerFactory create(Provider<Context> contextProvider, Provider<PlayerFactory> playerFactoryProvider, Provider<IPreloadService> preloadServiceProvider, Provider<ISpeedManager> speedManagerProvider) {
    // Static entry point that only stores the four providers; nothing is resolved until get().
    return new PlayerManagerFactory(contextProvider, playerFactoryProvider, preloadServiceProvider, speedManagerProvider);
  }

  public static ListenableMediaPlayer providePlayerManager(Context context, PlayerFactory playerFactory, IPreloadService preloadService, ISpeedManager speedManager) {
    // Shared path for get() and direct callers; a null result fails with a NullPointerException.
    return Preconditions.checkNotNull(PlayerModule.providePlayerManager(context, playerFactory, preloadService, speedManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
