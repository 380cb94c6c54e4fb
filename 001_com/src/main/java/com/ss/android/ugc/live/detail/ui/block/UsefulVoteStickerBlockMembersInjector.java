/*
 * Fills the user center and player manager fields of a DetailUsefulVoteStickerBlock under Dagger's
 * MembersInjector contract. The constructor, or create, which only forwards to it, stores both
 * providers. Each injectMembers call asks each provider for a value and assigns the user center
 * first, then the player manager.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.PlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsefulVoteStickerBlockMembersInjector implements MembersInjector<DetailUsefulVoteStickerBlock> {
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<PlayerManager> playerManagerProvider;

    @Override
    public void injectMembers(DetailUsefulVoteStickerBlock instance) {
        // If userCenterProvider.get() throws, the player field is never written.
        injectUserCenter(instance, this.userCenterProvider.get());
        injectPlayerManager(instance, this.playerManagerProvider.get());
    }

    /**
     * The value goes into the block's field named player, not playerManager.
     */
    public static void injectPlayerManager(DetailUsefulVoteStickerBlock instance, PlayerManager playerManager) {
        instance.player = playerManager;
    }

    public static void injectUserCenter(DetailUsefulVoteStickerBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public UsefulVoteStickerBlockMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<PlayerManager> playerManagerProvider) {
        this.userCenterProvider = userCenterProvider;
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<DetailUsefulVoteStickerBlock> create(Provider<IUserCenter> userCenterProvider, Provider<PlayerManager> playerManagerProvider) {
        return new UsefulVoteStickerBlockMembersInjector(userCenterProvider, playerManagerProvider);
    }
}
