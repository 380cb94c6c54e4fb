/*
 * Fills the single playerManager field of ConvertBlock with a ListenableMediaPlayer. injectMembers
 * reads the provider once per call and overwrites any earlier value. injectPlayerManager sets the
 * same field from a value the caller already holds.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerBlockMembersInjector implements MembersInjector<ConvertBlock> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  public DetailPlayerBlockMembersInjector(Provider<ListenableMediaPlayer> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ConvertBlock> create(Provider<ListenableMediaPlayer> playerManagerProvider) {
    return new DetailPlayerBlockMembersInjector(playerManagerProvider);
  }

  @Override
  public void injectMembers(ConvertBlock instance) {
    instance.playerManager = playerManagerProvider.get();
  }

  public static void injectPlayerManager(ConvertBlock instance, ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }
}
