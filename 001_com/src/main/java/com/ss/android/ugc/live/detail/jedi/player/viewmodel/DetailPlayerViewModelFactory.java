/*
 * Builds a DetailPlayerViewModel for Dagger from a media player and a preload service. Each get()
 * call pulls a value from both providers and builds a new view model, so whether the player and
 * service are shared is decided by the providers, not here.
 */
package com.ss.android.ugc.live.detail.jedi.player.viewmodel;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPlayerViewModelFactory implements Factory<DetailPlayerViewModel> {
  private final Provider<ListenableMediaPlayer> playerProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  public DetailPlayerViewModelFactory(Provider<ListenableMediaPlayer> playerProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    this.playerProvider = playerProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  @Override
  public DetailPlayerViewModel get() {
    // The player goes first and the preload service second; this order must match newInstance and
    // the view model's constructor.
    return newInstance(playerProvider.get(), preloadServiceProvider.get());
  }

  public static DetailPlayerViewModelFactory create(Provider<ListenableMediaPlayer> playerProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    return new DetailPlayerViewModelFactory(playerProvider, preloadServiceProvider);
  }

  public static DetailPlayerViewModel newInstance(ListenableMediaPlayer player,
      IPreloadService preloadService) {
    return new DetailPlayerViewModel(player, preloadService);
  }
}
