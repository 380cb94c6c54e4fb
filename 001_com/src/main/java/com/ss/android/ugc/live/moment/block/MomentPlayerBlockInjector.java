/*
 * Dagger members injector that gives a FloatWindowBlock its ListenableMediaPlayer, stored in the
 * field playerManager.
 */
package com.ss.android.ugc.live.moment.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentPlayerBlockInjector implements MembersInjector<FloatWindowBlock> {
    private final Provider<ListenableMediaPlayer> playerManagerProvider;

    public MomentPlayerBlockInjector(Provider<ListenableMediaPlayer> playerManagerProvider) {
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<FloatWindowBlock> create(
            Provider<ListenableMediaPlayer> playerManagerProvider) {
        return new MomentPlayerBlockInjector(playerManagerProvider);
    }

    /**
     * Reads the provider again on each call; whether blocks share one player depends on how that
     * provider is scoped.
     */
    @Override
    public void injectMembers(FloatWindowBlock instance) {
        injectPlayerManager(instance, playerManagerProvider.get());
    }

    /**
     * Usable directly when the player is already at hand, bypassing the provider.
     */
    public static void injectPlayerManager(FloatWindowBlock instance,
            ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }
}
