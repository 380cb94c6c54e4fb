/*
 * Dagger members injector that sets TemplatePreviewFragment's playerManager field. create wraps a
 * provider in a new injector; injectMembers asks that provider for a ListenableMediaPlayer on each
 * call and hands it to injectPlayerManager, which only assigns the field.
 */
package com.ss.android.ugc.live.tools.photoalbum;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerManagerMembersInjector implements MembersInjector<TemplatePreviewFragment> {
    private final Provider<ListenableMediaPlayer> playerManagerProvider;

    public PlayerManagerMembersInjector(Provider<ListenableMediaPlayer> playerManagerProvider) {
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<TemplatePreviewFragment> create(Provider<ListenableMediaPlayer> playerManagerProvider) {
        return new PlayerManagerMembersInjector(playerManagerProvider);
    }

    @Override
    public void injectMembers(TemplatePreviewFragment instance) {
        // A fresh get() per injection, so whether fragments share one player depends on how the
        // provider is scoped.
        injectPlayerManager(instance, playerManagerProvider.get());
    }

    public static void injectPlayerManager(TemplatePreviewFragment instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }

}
