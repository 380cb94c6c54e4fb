/*
 * Supplies a VideoScrollPlayManager by resolving a ScrollPlayController at get() time and passing
 * it to VideoViewModule.provideIVideoScrollPlayManager. The controller type is the one
 * VideoScrollPlayManagerFactoryWithStrategies returns from the same module's view strategy and
 * play strategy. The static create and provide methods split construction from the module call.
 */
package com.ss.android.ugc.live.community.fragment.di;

import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScrollPlayManagerAltFactory
        implements Factory<VideoScrollPlayManager> {

    private final VideoViewModule module;

    /**
     * This provider yields the ScrollPlayController that is handed to the module on each get().
     */
    private final Provider<ScrollPlayController> viewStrategyProvider;

    public VideoScrollPlayManagerAltFactory(VideoViewModule module,
            Provider<ScrollPlayController> viewStrategyProvider) {
        this.module = module;
        this.viewStrategyProvider = viewStrategyProvider;
    }

    @Override
    public VideoScrollPlayManager get() {
        return provideIVideoScrollPlayManager(this.module,
                this.viewStrategyProvider.get());
    }

    public static VideoScrollPlayManagerAltFactory create(VideoViewModule module,
            Provider<ScrollPlayController> viewStrategyProvider) {
        return new VideoScrollPlayManagerAltFactory(module, viewStrategyProvider);
    }

    public static VideoScrollPlayManager provideIVideoScrollPlayManager(
            VideoViewModule module, ScrollPlayController controller) {
        // A null manager from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideIVideoScrollPlayManager(controller),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
