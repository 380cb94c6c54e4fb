/*
 * Hands out the PoiVideoModel view model that PoiFragmentModule.provideCommunityVideoModel builds,
 * and needs nothing but the module itself.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityVideoModelFactory implements Factory<ViewModel> {
    private final PoiFragmentModule module;

    public CommunityVideoModelFactory(PoiFragmentModule module) {
        this.module = module;
    }

    @Override
    public ViewModel get() {
        return provideCommunityVideoModel(module);
    }

    public static CommunityVideoModelFactory create(PoiFragmentModule module) {
        return new CommunityVideoModelFactory(module);
    }

    public static ViewModel provideCommunityVideoModel(PoiFragmentModule instance) {
        // A null from the module becomes a NullPointerException here. This factory keeps no
        // instance, so each get() calls the module again.
        return Preconditions.checkNotNull(instance.provideCommunityVideoModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
