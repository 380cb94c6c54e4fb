/*
 * Puts the media player from a Dagger provider into a DetailProgressBlock's playerManager field.
 * injectMembers fetches a value from the provider on every call.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerManagerInjector
        implements MembersInjector<DetailProgressBlock> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  public DetailPlayerManagerInjector(Provider<ListenableMediaPlayer> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<DetailProgressBlock> create(
          Provider<ListenableMediaPlayer> playerManagerProvider) {
    return new DetailPlayerManagerInjector(playerManagerProvider);
  }

  @Override
  public void injectMembers(DetailProgressBlock instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPlayerManager(DetailProgressBlock instance,
          ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }
}
