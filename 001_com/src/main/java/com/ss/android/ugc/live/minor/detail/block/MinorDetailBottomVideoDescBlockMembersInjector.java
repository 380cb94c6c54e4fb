/*
 * Dagger MembersInjector with a single dependency: injectMembers pulls a ListenableMediaPlayer
 * from its Provider and assigns it to the block's videoPlayer field through the public static
 * injectPlayerManager, which can also be called directly.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinorDetailBottomVideoDescBlockMembersInjector implements MembersInjector<MinorDetailBottomVideoDescBlock> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  public MinorDetailBottomVideoDescBlockMembersInjector(
      Provider<ListenableMediaPlayer> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<MinorDetailBottomVideoDescBlock> create(
      Provider<ListenableMediaPlayer> playerManagerProvider) {
    return new MinorDetailBottomVideoDescBlockMembersInjector(playerManagerProvider);
  }

  @Override
  public void injectMembers(MinorDetailBottomVideoDescBlock instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  public static void injectPlayerManager(MinorDetailBottomVideoDescBlock instance,
      ListenableMediaPlayer videoPlayer) {
    // The field is videoPlayer even though the provider and setter speak of a player manager; no
    // null check is made.
    instance.videoPlayer = videoPlayer;
  }
}
