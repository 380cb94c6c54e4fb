/*
 * Dagger members injector for SymphonySdkMediaBlock with one dependency. injectMembers resolves
 * the ListenableMediaPlayer provider on each call and stores the result in the block's player
 * field through a static setter that can also be called on its own.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymphonySdkMediaBlockInjector implements MembersInjector<SymphonySdkMediaBlock> {
    private final Provider<ListenableMediaPlayer> playerProvider;

    public SymphonySdkMediaBlockInjector(Provider<ListenableMediaPlayer> playerProvider) {
        this.playerProvider = playerProvider;
    }

    public static MembersInjector<SymphonySdkMediaBlock> create(Provider<ListenableMediaPlayer> playerProvider) {
        return new SymphonySdkMediaBlockInjector(playerProvider);
    }

    @Override
    public void injectMembers(SymphonySdkMediaBlock instance) {
        injectPlayerManager(instance, this.playerProvider.get());
    }

    public static void injectPlayerManager(SymphonySdkMediaBlock instance, ListenableMediaPlayer playerManager) {
        // Direct field write, which needs player to stay visible within this package.
        instance.player = playerManager;
    }
}
