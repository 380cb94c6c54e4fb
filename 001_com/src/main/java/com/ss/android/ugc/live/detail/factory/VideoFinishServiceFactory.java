/*
 * Builds the MocVideoFinishTracker from a MocVideoPlayTracker, the media player and the user
 * center: get() resolves all three and passes them to
 * DetailActivityModule.provideMocServiceAggregate. Because the play tracker arrives through its
 * own Provider, resolving this binding also resolves whatever that tracker's binding needs, which
 * can include the same player and user center types. A null return from the module throws a
 * NullPointerException.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoFinishServiceFactory implements Factory<MocVideoFinishTracker> {
    private final DetailActivityModule module;
    /**
     * Supplies the play tracker that the module receives as its first argument; the field keeps
     * the videoDurationService name used by the parameter.
     */
    private final Provider<MocVideoPlayTracker> videoDurationServiceProvider;
    private final Provider<ListenableMediaPlayer> playerManagerProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public VideoFinishServiceFactory(DetailActivityModule module, Provider<MocVideoPlayTracker> videoDurationServiceProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.videoDurationServiceProvider = videoDurationServiceProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public MocVideoFinishTracker get() {
        // Resolves the play tracker first, then the player and user center. Each call resolves all
        // three anew, so a new finish tracker may wrap a new play tracker unless the upstream
        // bindings are scoped.
        return provideVideoFinishService(module, videoDurationServiceProvider.get(), playerManagerProvider.get(), userCenterProvider.get());
    }

    public static VideoFinishServiceFactory create(DetailActivityModule module, Provider<MocVideoPlayTracker> videoDurationServiceProvider, Provider<ListenableMediaPlayer> playerManagerProvider, Provider<IUserCenter> userCenterProvider) {
        return new VideoFinishServiceFactory(module, videoDurationServiceProvider, playerManagerProvider, userCenterProvider);
    }

    public static MocVideoFinishTracker provideVideoFinishService(DetailActivityModule instance, MocVideoPlayTracker videoDurationService, ListenableMediaPlayer playerManager, IUserCenter userCenter) {
        // The three values are forwarded unchanged to provideMocServiceAggregate, and checkNotNull
        // throws with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideMocServiceAggregate(videoDurationService, playerManager, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
