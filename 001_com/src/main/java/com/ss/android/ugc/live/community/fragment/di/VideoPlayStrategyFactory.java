/*
 * Supplies a VideoPlayStrategy from VideoPlayModule, reading a Context from its provider on each
 * get() and passing it to provideIVideoPlayStrategy$livestream_i18nVigoRelease. Its output type is
 * the input that VideoScrollPlayManagerFactory asks for, so a manager from that factory needs a
 * strategy, and through it a Context, resolved first.
 */
package com.ss.android.ugc.live.community.fragment.di;

import android.content.Context;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayStrategyFactory
        implements Factory<VideoPlayStrategy> {

    private final VideoPlayModule module;
    private final Provider<Context> contextProvider;

    public VideoPlayStrategyFactory(VideoPlayModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoPlayStrategy get() {
        return provideIVideoPlayStrategy$livestream_i18nVigoRelease(this.module,
                this.contextProvider.get());
    }

    public static VideoPlayStrategyFactory create(VideoPlayModule module, Provider<Context> contextProvider) {
        return new VideoPlayStrategyFactory(module, contextProvider);
    }

    public static VideoPlayStrategy provideIVideoPlayStrategy$livestream_i18nVigoRelease(
            VideoPlayModule module, Context context) {
        // A null strategy from the module throws a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(
                module.provideIVideoPlayStrategy$livestream_i18nVigoRelease(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
