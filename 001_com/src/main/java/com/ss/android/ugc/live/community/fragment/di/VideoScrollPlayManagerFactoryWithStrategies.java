/*
 * Builds a ScrollPlayController by combining a VideoViewStrategy and a VideoPlayStrategy through
 * VideoViewModule.provideVideoScrollPlayManager. get() reads the view strategy provider first and
 * the play strategy provider second, both at call time, in the module method's parameter order.
 * Its input types match what VideoViewStrategyFactory and VideoPlayStrategyAltFactory produce. Its
 * output type is what VideoScrollPlayManagerAltFactory consumes, which makes it the middle step of
 * the VideoViewModule chain.
 */
package com.ss.android.ugc.live.community.fragment.di;

import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScrollPlayManagerFactoryWithStrategies
        implements Factory<ScrollPlayController> {

    private final VideoViewModule module;

    private final Provider<VideoViewStrategy> viewStrategyProvider;

    private final Provider<VideoPlayStrategy> playStrategyProvider;

    public static VideoScrollPlayManagerFactoryWithStrategies create(VideoViewModule module, Provider<VideoViewStrategy> viewStrategyProvider, Provider<VideoPlayStrategy> playStrategyProvider) {
        return new VideoScrollPlayManagerFactoryWithStrategies(module, viewStrategyProvider, playStrategyProvider);
    }

    public VideoScrollPlayManagerFactoryWithStrategies(VideoViewModule module, Provider<VideoViewStrategy> viewStrategyProvider, Provider<VideoPlayStrategy> playStrategyProvider) {
        this.module = module;
        this.viewStrategyProvider = viewStrategyProvider;
        this.playStrategyProvider = playStrategyProvider;
    }

    @Override
    public ScrollPlayController get() {
        return provideVideoScrollPlayManager(this.module,
                this.viewStrategyProvider.get(), this.playStrategyProvider.get());
    }

    public static ScrollPlayController provideVideoScrollPlayManager(
            VideoViewModule module, VideoViewStrategy viewStrategy, VideoPlayStrategy playStrategy) {
        // A null controller from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideVideoScrollPlayManager(viewStrategy, playStrategy),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
