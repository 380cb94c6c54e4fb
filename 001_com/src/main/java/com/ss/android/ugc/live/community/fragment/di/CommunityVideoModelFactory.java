/*
 * Supplies a ViewModel from VideoPlayModule.provideCommunityVideoModel with no further inputs.
 * get() holds only the module and repeats the module call on every request. Preconditions turns a
 * null result into a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.community.fragment.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityVideoModelFactory
        implements Factory<ViewModel> {

    private final VideoPlayModule module;

    public CommunityVideoModelFactory(VideoPlayModule module) {
        this.module = module;
    }

    @Override
    public ViewModel get() {
        return provideCommunityVideoModel(this.module);
    }

    public static CommunityVideoModelFactory create(VideoPlayModule module) {
        return new CommunityVideoModelFactory(module);
    }

    public static ViewModel provideCommunityVideoModel(VideoPlayModule module) {
        return Preconditions.checkNotNull(module.provideCommunityVideoModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
