/*
 * Injects three dependencies into an ExcitationBlock. injectMembers reads one value from each
 * provider and hands it to a public static setter that assigns the block's field directly, in the
 * order player, user center, then primary feed fragment.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExcitationBlockMembersInjector implements MembersInjector<ExcitationBlock> {
    /**
     * Its value becomes the block's mPlayerManager, typed as ListenableMediaPlayer.
     */
    private final Provider<ListenableMediaPlayer> mPlayerManagerProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Its value is stored in the block's detailConfig field.
     */
    private final Provider<PrimaryFeedFragment> detailConfigProvider;

    public ExcitationBlockMembersInjector(Provider<ListenableMediaPlayer> mPlayerManagerProvider,
                                          Provider<IUserCenter> userCenterProvider,
                                          Provider<PrimaryFeedFragment> detailConfigProvider) {
        this.mPlayerManagerProvider = mPlayerManagerProvider;
        this.userCenterProvider = userCenterProvider;
        this.detailConfigProvider = detailConfigProvider;
    }

    @Override
    public void injectMembers(ExcitationBlock instance) {
        injectMPlayerManager(instance, mPlayerManagerProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectDetailConfig(instance, detailConfigProvider.get());
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<ExcitationBlock> create(Provider<ListenableMediaPlayer> mPlayerManagerProvider,
                                                   Provider<IUserCenter> userCenterProvider,
                                                   Provider<PrimaryFeedFragment> detailConfigProvider) {
        return new ExcitationBlockMembersInjector(mPlayerManagerProvider, userCenterProvider, detailConfigProvider);
    }

    public static void injectMPlayerManager(ExcitationBlock excitationBlock, ListenableMediaPlayer mPlayerManager) {
        excitationBlock.mPlayerManager = mPlayerManager;
    }

    public static void injectUserCenter(ExcitationBlock excitationBlock, IUserCenter userCenter) {
        excitationBlock.userCenter = userCenter;
    }

    public static void injectDetailConfig(ExcitationBlock excitationBlock, PrimaryFeedFragment detailConfig) {
        excitationBlock.detailConfig = detailConfig;
    }
}
