/*
 * Dagger members injector for HintWatchWholeBlock: injectMembers takes one ListenableMediaPlayer
 * from the stored provider and assigns it through injectPlayerManager.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HintWatchWholeBlock_MembersInjector implements MembersInjector<HintWatchWholeBlock> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  public HintWatchWholeBlock_MembersInjector(Provider<ListenableMediaPlayer> playerManagerProvider) {  
      this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<HintWatchWholeBlock> create(Provider<ListenableMediaPlayer> playerManagerProvider) {  
      return new HintWatchWholeBlock_MembersInjector(playerManagerProvider);
  }

  @Override
  public void injectMembers(HintWatchWholeBlock instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  public static void injectPlayerManager(HintWatchWholeBlock instance,
      ListenableMediaPlayer playerManager) {
    // The target field is named player, not playerManager; it must stay non-private for this
    // static assignment to compile.
    instance.player = playerManager;
  }
}
