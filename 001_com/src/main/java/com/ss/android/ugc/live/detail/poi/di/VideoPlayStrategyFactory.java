/*
 * Supplies the VideoPlayStrategy binding, which the module fills with an AutoPlayPolicy built from
 * the Context obtained here. In the module that strategy feeds the ScrollPlayController binding.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.content.Context;

import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayStrategyFactory implements Factory<VideoPlayStrategy> {
    private final PoiFragmentModule module;

    /**
     * Queried on every get(). The Context is the policy's only input.
     */
    private final Provider<Context> contextProvider;

    public VideoPlayStrategyFactory(PoiFragmentModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoPlayStrategy get() {
        // Goes through the static helper so both the factory path and direct callers share the
        // same null check.
        return provideIVideoPlayStrategy(module, contextProvider.get());
    }

    public static VideoPlayStrategyFactory create(PoiFragmentModule module,
                                                  Provider<Context> contextProvider) {
        return new VideoPlayStrategyFactory(module, contextProvider);
    }

    public static VideoPlayStrategy provideIVideoPlayStrategy(PoiFragmentModule instance,
                                                              Context context) {
        // A null strategy becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVideoPlayStrategy(context), "Cannot return null from a non-@Nullable @Provides method");
    }

}
