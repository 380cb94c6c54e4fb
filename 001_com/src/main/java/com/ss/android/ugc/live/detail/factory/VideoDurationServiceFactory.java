/*
 * Provides the MocVideoPlayTracker binding: get() resolves the ListenableMediaPlayer and
 * IUserCenter and calls DetailActivityModule.provideVideoPlayerMocService with them.
 * VideoFinishServiceFactory asks for a MocVideoPlayTracker as its first dependency, so a binding
 * of this type must resolve before a finish tracker can be built.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoDurationServiceFactory implements Factory<MocVideoPlayTracker> {
    private final DetailActivityModule module;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public VideoDurationServiceFactory(DetailActivityModule module, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.playerManagerProvider = playerManagerProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public MocVideoPlayTracker get() {
        // Player first, then user center, matching the module method's parameter order; both are
        // resolved again on every call.
        return provideVideoDurationService(module, playerManagerProvider.get(), userCenterProvider.get());
    }

    public static VideoDurationServiceFactory create(DetailActivityModule module, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<IUserCenter> userCenterProvider) {
        return new VideoDurationServiceFactory(module, playerManagerProvider, userCenterProvider);
    }

    public static MocVideoPlayTracker provideVideoDurationService(DetailActivityModule instance, ListenableMediaPlayer playerManager, IUserCenter userCenter) {
        // The module's provideVideoPlayerMocService builds the tracker; a null result makes
        // checkNotNull throw with this message.
        return Preconditions.checkNotNull(instance.provideVideoPlayerMocService(playerManager, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
