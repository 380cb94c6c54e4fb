/*
 * Supplies a VideoScrollPlayManager from VideoPlayModule. get() resolves a VideoPlayStrategy from
 * its provider and passes it to provideVideoScrollPlayManager$livestream_i18nVigoRelease. The
 * strategy type is what VideoPlayStrategyFactory returns, so in this module a play strategy must
 * be obtainable before a manager can be built.
 */
package com.ss.android.ugc.live.community.fragment.di;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScrollPlayManagerFactory
        implements Factory<VideoScrollPlayManager> {

    private final VideoPlayModule module;

    private final Provider<VideoPlayStrategy> strategyProvider;

    public VideoScrollPlayManagerFactory(VideoPlayModule module,
            Provider<VideoPlayStrategy> strategyProvider) {
        this.module = module;
        this.strategyProvider = strategyProvider;
    }

    @Override
    public VideoScrollPlayManager get() {
        // The strategy is resolved on each call rather than held, so repeated get() calls each
        // request a strategy from the provider.
        return provideVideoScrollPlayManager$livestream_i18nVigoRelease(this.module,
                this.strategyProvider.get());
    }

    public static VideoScrollPlayManagerFactory create(VideoPlayModule module,
            Provider<VideoPlayStrategy> strategyProvider) {
        return new VideoScrollPlayManagerFactory(module, strategyProvider);
    }

    public static VideoScrollPlayManager provideVideoScrollPlayManager$livestream_i18nVigoRelease(
            VideoPlayModule module, VideoPlayStrategy strategy) {
        // A null manager from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideVideoScrollPlayManager$livestream_i18nVigoRelease(strategy),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
