/*
 * Supplies a VideoViewStrategy from VideoViewModule.provideIVideoViewStrategy, which needs no
 * inputs, so get() only repeats the module call. That strategy type is the first input of
 * VideoScrollPlayManagerFactoryWithStrategies, and a null result here throws a
 * NullPointerException with the given message.
 */
package com.ss.android.ugc.live.community.fragment.di;

import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewStrategyFactory
        implements Factory<VideoViewStrategy> {

    private final VideoViewModule module;

    public VideoViewStrategyFactory(VideoViewModule module) {
        this.module = module;
    }

    @Override
    public VideoViewStrategy get() {
        return provideIVideoViewStrategy(this.module);
    }

    public static VideoViewStrategyFactory create(VideoViewModule module) {
        return new VideoViewStrategyFactory(module);
    }

    public static VideoViewStrategy provideIVideoViewStrategy(VideoViewModule module) {
        return Preconditions.checkNotNull(module.provideIVideoViewStrategy(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
