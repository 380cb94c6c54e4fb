/*
 * Supplies VideoScrollPlayManager by taking a ScrollPlayController from its provider and passing
 * it to PoiFragmentModule.provideVideoScrollPlayManager. That method returns the same controller
 * typed as the interface. No new object is created along this path, so the manager and the
 * controller are one instance whenever the controller provider returns a shared one.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScrollPlayManagerFactory implements Factory<VideoScrollPlayManager> {
    private final PoiFragmentModule module;

    /**
     * Source of the controller, which is handed back unchanged as the manager.
     */
    private final Provider<ScrollPlayController> scrollPlayerProvider;

    public VideoScrollPlayManagerFactory(PoiFragmentModule module,
                                         Provider<ScrollPlayController> scrollPlayerProvider) {
        this.module = module;
        this.scrollPlayerProvider = scrollPlayerProvider;
    }

    @Override
    public VideoScrollPlayManager get() {
        return provideIVideoScrollPlayManager(module, scrollPlayerProvider.get());
    }

    public static VideoScrollPlayManagerFactory create(PoiFragmentModule module,
                                                       Provider<ScrollPlayController> scrollPlayerProvider) {
        return new VideoScrollPlayManagerFactory(module, scrollPlayerProvider);
    }

    public static VideoScrollPlayManager provideIVideoScrollPlayManager(PoiFragmentModule instance,
                                                                        ScrollPlayController scrollPlayController) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVideoScrollPlayManager(scrollPlayController), "Cannot return null from a non-@Nullable @Provides method");
    }

}
