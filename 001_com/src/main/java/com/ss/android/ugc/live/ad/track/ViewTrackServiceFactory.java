/*
 * Dagger factory for ViewTrackService that mirrors AdTrackServiceFactory: create returns a single
 * static instance, and get delegates to a static provider that wraps the module's do-nothing view
 * tracker in a not-null check.
 */
package com.ss.android.ugc.live.ad.track;

import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewTrackServiceFactory implements Factory<ViewTrackService> {
    private static final ViewTrackServiceFactory INSTANCE = new ViewTrackServiceFactory();

    public static ViewTrackServiceFactory create() {
        return INSTANCE;
    }

    @Override
    public ViewTrackService get() {
        return provideIViewTrackService();
    }

    public static ViewTrackService provideIViewTrackService() {
        return Preconditions.checkNotNull(AdTrackModule.provideIViewTrackService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
