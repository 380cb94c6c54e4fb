/*
 * Dagger factory for DifferentPageVideoPlay that calls
 * CommunityModule.provideDifferentPageVideoPlay on every get(). It rejects a null result with a
 * NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.community.model.di;

import com.ss.android.ugc.live.community.playback.DifferentPageVideoPlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DifferentPageVideoPlayFactory implements Factory<DifferentPageVideoPlay> {
    private final CommunityModule module;

    @Override
    public DifferentPageVideoPlay get() {
        return provideDifferentPageVideoPlay(this.module);
    }

    public DifferentPageVideoPlayFactory(CommunityModule module) {
        this.module = module;
    }

    public static DifferentPageVideoPlayFactory create(CommunityModule module) {
        return new DifferentPageVideoPlayFactory(module);
    }

    public static DifferentPageVideoPlay provideDifferentPageVideoPlay(CommunityModule module) {
        return Preconditions.checkNotNull(module.provideDifferentPageVideoPlay(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
