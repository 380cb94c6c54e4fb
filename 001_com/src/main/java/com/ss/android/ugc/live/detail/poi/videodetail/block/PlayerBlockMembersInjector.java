/*
 * Gives the floating video block its media player by copying the provider's current value into the
 * playerManager field. create and the constructor only store the provider, and no player is
 * fetched until injectMembers runs.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerBlockMembersInjector implements MembersInjector<PoiFloatVideoBlock> {
    private final Provider<ListenableMediaPlayer> playerManagerProvider;

    public PlayerBlockMembersInjector(Provider<ListenableMediaPlayer> playerManagerProvider) {
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<PoiFloatVideoBlock> create(Provider<ListenableMediaPlayer> playerManagerProvider) {
        return new PlayerBlockMembersInjector(playerManagerProvider);
    }

    @Override
    public void injectMembers(PoiFloatVideoBlock instance) {
        injectPlayerManager(instance, this.playerManagerProvider.get());
    }

    /**
     * Writes the field directly, so the field must be reachable from this package.
     */
    public static void injectPlayerManager(PoiFloatVideoBlock instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }
}
