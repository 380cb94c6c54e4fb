/*
 * Injects the media player into a DetailPlayerControllerBlock from one Dagger provider: create or
 * the constructor keeps the provider, and injectMembers asks it for a value on each call and
 * writes that through the static setter.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerControllerBlockMembersInjector implements MembersInjector<DetailPlayerControllerBlock> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  public DetailPlayerControllerBlockMembersInjector(
      Provider<ListenableMediaPlayer> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<DetailPlayerControllerBlock> create(
      Provider<ListenableMediaPlayer> playerManagerProvider) {
    return new DetailPlayerControllerBlockMembersInjector(playerManagerProvider);
  }

  @Override
  public void injectMembers(DetailPlayerControllerBlock instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  public static void injectPlayerManager(DetailPlayerControllerBlock instance,
      ListenableMediaPlayer playerManager) {
    // The field written here is named player, not playerManager.
    instance.player = playerManager;
  }
}
