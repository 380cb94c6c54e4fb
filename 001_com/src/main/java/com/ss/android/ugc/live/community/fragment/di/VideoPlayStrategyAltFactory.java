/*
 * Supplies a VideoPlayStrategy by reading a Context from its provider inside get() and passing it
 * to VideoViewModule.provideIVideoPlayStrategy. The strategy it yields has the type of the second
 * input that VideoScrollPlayManagerFactoryWithStrategies needs from the same module.
 */
package com.ss.android.ugc.live.community.fragment.di;

import android.content.Context;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayStrategyAltFactory
        implements Factory<VideoPlayStrategy> {

    private final VideoViewModule module;
    private final Provider<Context> contextProvider;

    public VideoPlayStrategyAltFactory(VideoViewModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoPlayStrategy get() {
        return provideIVideoPlayStrategy(this.module,
                this.contextProvider.get());
    }

    public static VideoPlayStrategyAltFactory create(VideoViewModule module, Provider<Context> contextProvider) {
        return new VideoPlayStrategyAltFactory(module, contextProvider);
    }

    public static VideoPlayStrategy provideIVideoPlayStrategy(
            VideoViewModule module, Context context) {
        // The null check throws a NullPointerException with this message, so a module that returns
        // no strategy fails at injection time.
        return Preconditions.checkNotNull(
                module.provideIVideoPlayStrategy(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
