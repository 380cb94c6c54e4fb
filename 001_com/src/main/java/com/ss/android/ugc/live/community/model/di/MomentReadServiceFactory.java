/*
 * Dagger factory for MomentReadStore that delegates every get() and the static helper to
 * CommunityModule.provideMomentReadService. A null result throws a NullPointerException.
 */
package com.ss.android.ugc.live.community.model.di;

import com.ss.android.ugc.live.community.moment.MomentReadStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentReadServiceFactory implements Factory<MomentReadStore> {
    private final CommunityModule module;

    @Override
    public MomentReadStore get() {
        return provideMomentReadService(this.module);
    }

    public MomentReadServiceFactory(CommunityModule module) {
        this.module = module;
    }

    public static MomentReadServiceFactory create(CommunityModule module) {
        return new MomentReadServiceFactory(module);
    }

    public static MomentReadStore provideMomentReadService(CommunityModule module) {
        return Preconditions.checkNotNull(module.provideMomentReadService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
