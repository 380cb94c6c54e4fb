/*
 * Dagger members injector for SetDebugInfoBlock. It keeps four providers, and on injectMembers it
 * pulls one value from each and stores it in the matching block field. The static inject methods
 * do the field writes and can be called on their own. Method and field names do not always match:
 * injectAppContext sets appConfig, and injectPreInstallManager stores a ChannelInfo in
 * channelProvider.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.channel.ChannelInfo;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetDebugInfoBlock_MembersInjector
        implements MembersInjector<SetDebugInfoBlock> {
    private final Provider<AppContext> appContextProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ChannelInfo> preInstallManagerProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;

    /**
     * The providers are stored, not resolved, so no dependency is fetched until injectMembers
     * runs.
     */
    public SetDebugInfoBlock_MembersInjector(Provider<AppContext> appContextProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ChannelInfo> preInstallManagerProvider,
            Provider<ListenableMediaPlayer> playerManagerProvider) {
        this.appContextProvider = appContextProvider;
        this.userCenterProvider = userCenterProvider;
        this.preInstallManagerProvider = preInstallManagerProvider;
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<SetDebugInfoBlock> create(
            Provider<AppContext> appContextProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ChannelInfo> preInstallManagerProvider,
            Provider<ListenableMediaPlayer> playerManagerProvider) {
        return new SetDebugInfoBlock_MembersInjector(
                appContextProvider, userCenterProvider, preInstallManagerProvider, playerManagerProvider);
    }

    @Override
    public void injectMembers(SetDebugInfoBlock instance) {
        // Fields are set in a fixed order: app context, user center, channel info, then player. A
        // provider that throws leaves the fields after it unset.
        injectAppContext(instance, appContextProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectPreInstallManager(instance, preInstallManagerProvider.get());
        injectPlayerManager(instance, playerManagerProvider.get());
    }

    public static void injectAppContext(SetDebugInfoBlock instance, AppContext appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectUserCenter(SetDebugInfoBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The ChannelInfo goes into the channelProvider field, whatever the method name suggests.
     */
    public static void injectPreInstallManager(SetDebugInfoBlock instance, ChannelInfo channelProvider) {
        instance.channelProvider = channelProvider;
    }

    public static void injectPlayerManager(SetDebugInfoBlock instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }
}
