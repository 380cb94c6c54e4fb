/*
 * Dagger members injector that sets the playerManager field of a VideoGrandBlock. injectMembers
 * takes one player from the provider and passes it to the static injectPlayerManager, which
 * callers can also use directly with a player they already hold.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockPlayerMembersInjector implements MembersInjector<VideoGrandBlock> {
    private final Provider<ListenableMediaPlayer> playerManagerProvider;

    public BlockPlayerMembersInjector(final Provider<ListenableMediaPlayer> playerManagerProvider) {
        super();
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<VideoGrandBlock> create(final Provider<ListenableMediaPlayer> playerManagerProvider) {
        return new BlockPlayerMembersInjector(playerManagerProvider);
    }

    @Override
    public void injectMembers(final VideoGrandBlock instance) {
        // The provider is read once for each injection, so whether blocks share a player depends
        // on how that provider is scoped.
        injectPlayerManager(instance, this.playerManagerProvider.get());
    }

    public static void injectPlayerManager(final VideoGrandBlock instance, final ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }
}
