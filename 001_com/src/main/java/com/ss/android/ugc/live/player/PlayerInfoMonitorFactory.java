/*
 * Dagger Factory that returns the info monitor exposed by the player it resolves, via
 * PlayerModule.provideIPlayerInfoMonitor.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerInfoMonitorFactory implements Factory<IPlayerInfoMonitor> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  public PlayerInfoMonitorFactory(Provider<ListenableMediaPlayer> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  @Override
  public IPlayerInfoMonitor get() {
    // Resolves the player on every call; checkNotNull rejects a null monitor with a
    // NullPointerException.
    return provideIPlayerInfoMonitor(playerManagerProvider.get());
  }

  public static PlayerInfoMonitorFactory create(Provider<ListenableMediaPlayer> playerManagerProvider) {
    return new PlayerInfoMonitorFactory(playerManagerProvider);
  }

  public static IPlayerInfoMonitor provideIPlayerInfoMonitor(ListenableMediaPlayer playerManager) {
    return Preconditions.checkNotNull(PlayerModule.provideIPlayerInfoMonitor(playerManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
