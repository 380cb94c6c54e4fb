/*
 * Dagger members injector that resolves a ListenableMediaPlayer and stores it in an
 * AdFormCardBlock's playerManager field on each injectMembers call.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdFormCardBlock_MembersInjector implements MembersInjector<AdFormCardBlock> {
   private final Provider<ListenableMediaPlayer> playerManagerProvider;

   public AdFormCardBlock_MembersInjector(final Provider<ListenableMediaPlayer> playerManagerProvider) {
      this.playerManagerProvider = playerManagerProvider;
   }

   public static MembersInjector<AdFormCardBlock> create(final Provider<ListenableMediaPlayer> playerManagerProvider) {
      return new AdFormCardBlock_MembersInjector(playerManagerProvider);
   }

   @Override
   public void injectMembers(final AdFormCardBlock block) {
      injectPlayerManager(block, this.playerManagerProvider.get());
   }

   /**
    * Direct field write, so playerManager must stay visible in this package; it can also set a
    * player without going through a provider.
    */
   public static void injectPlayerManager(final AdFormCardBlock block, final ListenableMediaPlayer playerManager) {
      block.playerManager = playerManager;
   }
}
