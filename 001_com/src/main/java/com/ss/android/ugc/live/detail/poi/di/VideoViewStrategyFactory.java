/*
 * Supplies VideoViewStrategy from PoiFragmentModule.provideVideoViewStrategy, which builds a
 * DefaultPlayItemFinder and needs no other dependency.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewStrategyFactory implements Factory<VideoViewStrategy> {
    private final PoiFragmentModule module;

    public VideoViewStrategyFactory(PoiFragmentModule module) {
        this.module = module;
    }

    @Override
    public VideoViewStrategy get() {
        // No providers are involved, and each call asks the module again.
        return provideIVideoViewStrategy(module);
    }

    public static VideoViewStrategyFactory create(PoiFragmentModule module) {
        return new VideoViewStrategyFactory(module);
    }

    public static VideoViewStrategy provideIVideoViewStrategy(PoiFragmentModule instance) {
        // A null strategy raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVideoViewStrategy(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
